package app.diary.adapter;

import binding.ChatBinding;

import model.DiaryItem;

/**
 * Chat row holder. It passes the chat binding to its diary item.
 */
public final class ChatHolder extends DiaryViewHolder {

    public final ChatBinding binding;

    public ChatHolder(ChatBinding chatBinding) {
        super(chatBinding.root);
        this.binding = chatBinding;
    }

    @Override
    public final void bind(DiaryItem diaryItem) {
        diaryItem.attachBinding(this.binding);
        diaryItem.notifyBound();
    }
}
