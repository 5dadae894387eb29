package app.diary.adapter;

import R1.v0_2;

import commonbinding.ItemBinding;

/**
 * Generic holder for any ItemBinding. The binding's root becomes the holder's view.
 */
public final class BindingHolder extends v0_2 {
    public final ItemBinding binding;

    public BindingHolder(ItemBinding binding2) {
        super(binding2.getRoot());
        this.binding = binding2;
    }
}
