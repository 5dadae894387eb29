/*
 * Plain holder that stores an ItemBinding and uses its root as the item view. It has no bind step
 * of its own.
 */
package app.diary.adapter;

import androidx.recyclerview.widget.RecyclerView;

import commonbinding.ItemBinding;

public final class BindingHolder extends RecyclerView.ViewHolder {
    public final ItemBinding binding;

    public BindingHolder(ItemBinding binding2) {
        super(binding2.getRoot());
        this.binding = binding2;
    }
}
