/*
 * Holder whose whole item view is a ComposeView created in code. The composition is disposed when
 * the view tree's lifecycle is destroyed, and also each time onAttached runs, which the adapter
 * calls on recycle. bind hands the ComposeView itself to the item before notifyBound.
 */
package app.diary.adapter;

import androidx.compose.ui.platform.ComposeView;
import androidx.compose.ui.platform.ViewCompositionStrategy;

import model.DiaryItem;

public final class RewardsHolder extends DiaryViewHolder {
    public final ComposeView composeView;

    public RewardsHolder(ComposeView composeView) {
        super(composeView);
        this.composeView = composeView;
        composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed.INSTANCE);
    }

    @Override
    public final void bind(DiaryItem diaryItem) {
        diaryItem.attachBinding(this.composeView);
        diaryItem.notifyBound();
    }

    @Override
    public final void onAttached() {
        this.composeView.disposeComposition();
    }
}
