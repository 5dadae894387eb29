/*
 * Holder that keeps a PollBinding, shows its root and implements PollView; it declares no bind
 * method of its own.
 */
package app.diary.adapter;

import androidx.recyclerview.widget.RecyclerView;

import binding.PollBinding;

import poll.PollView;

public final class PollHolder extends RecyclerView.ViewHolder implements PollView {

    public final PollBinding binding;

    public PollHolder(PollBinding pollBinding) {
        super(pollBinding.root);
        this.binding = pollBinding;
    }
}
