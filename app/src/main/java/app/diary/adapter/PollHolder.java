package app.diary.adapter;

import R1.v0_2;

import binding.PollBinding;

import poll.PollView;

/**
 * Poll row holder. It keeps the poll binding built for its root view.
 */
public final class PollHolder extends v0_2 implements PollView {

    public final PollBinding binding;

    public PollHolder(PollBinding pollBinding) {
        super(pollBinding.root);
        this.binding = pollBinding;
    }
}
