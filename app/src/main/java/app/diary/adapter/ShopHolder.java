/*
 * Holder for the shop row. It stores a ShopBinding and shows its root; bind gives that binding to
 * the item and then calls notifyBound.
 */
package app.diary.adapter;

import binding.ShopBinding;

import model.DiaryItem;

public final class ShopHolder extends DiaryViewHolder {

    public final ShopBinding binding;

    public ShopHolder(ShopBinding shopBinding) {
        super(shopBinding.root);
        this.binding = shopBinding;
    }

    @Override
    public final void bind(DiaryItem diaryItem) {
        diaryItem.attachBinding(this.binding);
        diaryItem.notifyBound();
    }
}
