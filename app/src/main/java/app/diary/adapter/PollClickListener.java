/*
 * Click listener that ignores the clicked view and, on every click, passes the stored PollCallback
 * a PollAction picked by the final pollType field. One listener therefore always sends the same
 * action; for example, pollType 5 yields SEND_POLL.
 */
package app.diary.adapter;

import android.view.View;

import poll.PollAction;
import poll.PollCallback;

public final class PollClickListener implements View.OnClickListener {
    public final PollCallback customPollAction;
    // 0 skips the polls, any other value sends the poll.
    public final int pollType;

    public PollClickListener(PollCallback pollCallback, int i) {
        this.pollType = i;
        this.customPollAction = pollCallback;
    }

    @Override
    public final void onClick(View view) {
        switch (this.pollType) {
            case 0:
                this.customPollAction.onAction(PollAction.SKIP_POLLS);
                return;
            default:
                this.customPollAction.onAction(PollAction.SEND_POLL);
                return;
        }
    }
}
