/*
 * Finishes the action bar's animations when they end. Kind 0 resets the translations, hides the
 * container (8 is View.GONE), clears the current animation, runs any deferred destroy callback and
 * requests insets. Every other kind only clears the current animation and requests a layout.
 */
package app.dispatch;

import android.view.View;

import actionmode.ActionModeCallback;
import viewcompat.InsetsHelper;

/**
 * Finishes the action bar's hide (kind 0) and show (other kinds) animations.
 */
public final class ActionModeAnimatorListener extends com.bumptech.glide.d_2 {

    public final int kind;
    public final DecorActionBar owner;

    public ActionModeAnimatorListener(final DecorActionBar owner, final int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onAnimationEnd(final View view) {
        switch(kind) {
            case 0: {
                // Translations reset only when content animations are on and a content view
                // exists; the container is hidden either way.
                if (owner.contentAnimations && owner.contentView != null) {
                    owner.contentView.setTranslationY(0.0F);
                    owner.containerView.setTranslationY(0.0F);
                }
                owner.containerView.setVisibility(8);
                owner.containerView.setTransitioning(false);
                owner.currentAnimation = null;
                final ActionModeCallback bVar = owner.deferredCallback;
                if (bVar != null) {
                    // The deferred callback fires only after the hide completes, and both deferred
                    // fields are nulled so it cannot fire again.
                    bVar.onDestroyActionMode(owner.deferredActionMode);
                    owner.deferredActionMode = null;
                    owner.deferredCallback = null;
                }
                if (owner.overlayLayout != null) {
                    InsetsHelper.requestApplyInsets(owner.overlayLayout);
                    break;
                }
                break;
            }

            default: {
                owner.currentAnimation = null;
                owner.containerView.requestLayout();
            }
        }
    }
}
