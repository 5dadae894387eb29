package app.diary.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import binding.AssistantBinding;
import binding.ChatBinding;
import binding.DiaryBinding;
import binding.DietBinding;
import binding.HeaderBinding;
import binding.ShopBinding;
import binding.StatusBinding;
import binding.TrainingBinding;
import binding.WeightBinding;

import com.zalnerix.common.entities.uimodel.diary.DiaryComponentEnum;
import com.zalnerix.commonfunctions.ui.HeaderAssistant;

import commonbinding.SummaryBinding;
import commonbinding.TitleBinding;
import commonbinding.WeightDetailBinding;

import model.DiaryItem;


import java.util.ArrayList;

/**
 * Adapter for the diary screen. Each item's component value is its view type, and each view type
 * builds one holder subclass.
 */
public final class DiaryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    // Whether the item at each position has already been bound.
    public final ArrayList<Boolean> boundFlags;
    /**
     * The constructor sizes boundFlags from this list, so both lists must stay the same length. A
     * position added later has no flag, and g then throws IndexOutOfBoundsException for it.
     */
    public final ArrayList<DiaryItem> items;

    /**
     * Every position starts unbound. For example, three items give three FALSE flags.
     */
    public DiaryAdapter(ArrayList<DiaryItem> arrayList) {
        this.items = arrayList;
        this.boundFlags = new ArrayList<>();
        int size = arrayList.size();
        for (int i = 0; i < size; i++) {
            this.boundFlags.add(Boolean.FALSE);
        }
    }

    /**
     * Builds the holder for view type i. Each layout branch checks every required child id in a
     * fixed order. The first null result throws a NullPointerException that names that id's
     * resource, so a broken layout fails at creation rather than at bind time.
     */
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        DiaryViewHolder holder;
        // The header layout has a single required child, so it throws directly without tracking an
        // id.
        if (i == DiaryComponentEnum.HEADER.getValue()) {
            View root = inflater.inflate(2131558474, parent, false);
            HeaderAssistant headerAssistant = ViewBindings.findChildViewById(root, 2131362611);
            if (headerAssistant == null) {
                throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(2131362611)));
            }
            holder = new HeaderHolder(new HeaderBinding((FrameLayout) root, headerAssistant));
        } else {
            // Ids reported when a required view is missing, unless a branch sets another one.
            int missingId = 2131363553;
            // Training and Diet report this id when their summary view is null. Neither branch
            // assigns it on that path.
            int missingSummaryId = 2131362276;
            // Diary and Shop report this id when their progress bar is null. Neither branch
            // assigns it on that path.
            int missingProgressId = 2131363154;
            // The assistant layout checks ids in this order: summary, content, progress bar, text.
            // When only the text is null, missingId keeps its default of 2131363553.
            if (i == DiaryComponentEnum.ASSISTANT.getValue()) {
                View root = inflater.inflate(2131558483, parent, false);
                View summaryView = ViewBindings.findChildViewById(root, 2131362276);
                if (summaryView != null) {
                    SummaryBinding summary = SummaryBinding.bind(summaryView);
                    LinearLayout rootLayout = (LinearLayout) root;
                    LinearLayout content = ViewBindings.findChildViewById(root, 2131362864);
                    if (content != null) {
                        // The progress bar and text are checked for presence only.
                        // AssistantBinding never receives them.
                        if ((ProgressBar) ViewBindings.findChildViewById(root, 2131363154) != null) {
                            if ((TextView) ViewBindings.findChildViewById(root, 2131363553) != null) {
                                return new AssistantHolder(new AssistantBinding(rootLayout, summary, rootLayout, content));
                            }
                        } else {
                            missingId = 2131363154;
                        }
                    } else {
                        missingId = 2131362864;
                    }
                } else {
                    missingId = 2131362276;
                }
                // Reached from every failed check in this branch. The branches above have already
                // set the id to report.
                throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
            }
            // The weight layout checks header, footer, detail and the nine detail texts, then
            // content, progress bar and text on the root.
            if (i == DiaryComponentEnum.WEIGHT.getValue()) {
                View root = inflater.inflate(2131558477, parent, false);
                // Tracks header, footer and detail. Each id is assigned just before its lookup, so
                // a failed lookup leaves the matching id in place.
                int weightMissingId = 2131362143;
                View headerView = ViewBindings.findChildViewById(root, 2131362143);
                weight:
                {
                    if (headerView != null) {
                        TitleBinding header = TitleBinding.bind(headerView);
                        weightMissingId = 2131362149;
                        View footerView = ViewBindings.findChildViewById(root, 2131362149);
                        if (footerView != null) {
                            TitleBinding footer = TitleBinding.bind(footerView);
                            weightMissingId = 2131362863;
                            View detailView = ViewBindings.findChildViewById(root, 2131362863);
                            if (detailView != null) {
                                // Detail children are reported through detailView's resources, not
                                // root's. The id is again set before each lookup.
                                int detailMissingId = 2131362269;
                                if ((LinearLayout) ViewBindings.findChildViewById(detailView, 2131362269) != null) {
                                    detailMissingId = 2131363610;
                                    TextView detailText1 = ViewBindings.findChildViewById(detailView, 2131363610);
                                    if (detailText1 != null) {
                                        detailMissingId = 2131363611;
                                        TextView detailText2 = ViewBindings.findChildViewById(detailView, 2131363611);
                                        if (detailText2 != null) {
                                            detailMissingId = 2131363612;
                                            TextView detailText3 = ViewBindings.findChildViewById(detailView, 2131363612);
                                            if (detailText3 != null) {
                                                detailMissingId = 2131363613;
                                                TextView detailText4 = ViewBindings.findChildViewById(detailView, 2131363613);
                                                if (detailText4 != null) {
                                                    detailMissingId = 2131363614;
                                                    TextView detailText5 = ViewBindings.findChildViewById(detailView, 2131363614);
                                                    if (detailText5 != null) {
                                                        detailMissingId = 2131363615;
                                                        TextView detailText6 = ViewBindings.findChildViewById(detailView, 2131363615);
                                                        if (detailText6 != null) {
                                                            detailMissingId = 2131363616;
                                                            TextView detailText7 = ViewBindings.findChildViewById(detailView, 2131363616);
                                                            if (detailText7 != null) {
                                                                detailMissingId = 2131363617;
                                                                TextView detailText8 = ViewBindings.findChildViewById(detailView, 2131363617);
                                                                if (detailText8 != null) {
                                                                    detailMissingId = 2131363618;
                                                                    TextView detailText9 = ViewBindings.findChildViewById(detailView, 2131363618);
                                                                    if (detailText9 != null) {
                                                                        // Built only after all nine detail texts are
                                                                        // non-null. The arguments follow the detail lookup
                                                                        // order, 2131363610 to 2131363618.
                                                                        WeightDetailBinding weightDetailBinding = new WeightDetailBinding((FrameLayout) detailView, detailText1, detailText2, detailText3, detailText4, detailText5, detailText6, detailText7, detailText8, detailText9);
                                                                        LinearLayout content = ViewBindings.findChildViewById(root, 2131362864);
                                                                        if (content != null) {
                                                                            if ((ProgressBar) ViewBindings.findChildViewById(root, 2131363154) != null) {
                                                                                if ((TextView) ViewBindings.findChildViewById(root, 2131363553) != null) {
                                                                                    return new WeightHolder(new WeightBinding((ConstraintLayout) root, header, footer, weightDetailBinding, content));
                                                                                }
                                                                                // A null text 2131363553 leaves missingId at its
                                                                                // default, so the message names 2131363553.
                                                                                break weight;
                                                                            }
                                                                            missingId = 2131363154;
                                                                            break weight;
                                                                        }
                                                                        missingId = 2131362864;
                                                                        break weight;
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                                throw new NullPointerException("Missing required view with ID: ".concat(detailView.getResources().getResourceName(detailMissingId)));
                            }
                        }
                    }
                    // Copies the header, footer or detail id. The breaks above skip this line so
                    // that their own missingId survives.
                    missingId = weightMissingId;
                }
                throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
            }
            // The training layout builds its summary binding field by field, because it needs the
            // guideline, image and progress bar of the summary card. The assistant and diet
            // layouts use SummaryBinding.bind instead.
            if (i == DiaryComponentEnum.TRAINING.getValue()) {
                View root = inflater.inflate(2131558480, parent, false);
                View headerView = ViewBindings.findChildViewById(root, 2131362071);
                training:
                {
                    if (headerView != null) {
                        TitleBinding header = TitleBinding.bind(headerView);
                        View summaryView = ViewBindings.findChildViewById(root, 2131362276);
                        if (summaryView != null) {
                            int summaryViewMissingId = 2131362595;
                            Guideline guideline = ViewBindings.findChildViewById(summaryView, 2131362595);
                            if (guideline != null) {
                                summaryViewMissingId = 2131362746;
                                AppCompatImageView summaryImage = ViewBindings.findChildViewById(summaryView, 2131362746);
                                if (summaryImage != null) {
                                    summaryViewMissingId = 2131363129;
                                    ProgressBar summaryProgress = ViewBindings.findChildViewById(summaryView, 2131363129);
                                    if (summaryProgress != null) {
                                        summaryViewMissingId = 2131363538;
                                        TextView caloriesText = ViewBindings.findChildViewById(summaryView, 2131363538);
                                        if (caloriesText != null) {
                                            summaryViewMissingId = 2131363541;
                                            TextView exercisesText = ViewBindings.findChildViewById(summaryView, 2131363541);
                                            if (exercisesText != null) {
                                                summaryViewMissingId = 2131363543;
                                                TextView minutesText = ViewBindings.findChildViewById(summaryView, 2131363543);
                                                if (minutesText != null) {
                                                    summaryViewMissingId = 2131363544;
                                                    TextView nameText = ViewBindings.findChildViewById(summaryView, 2131363544);
                                                    if (nameText != null) {
                                                        // The arguments keep the summary lookup order:
                                                        // guideline, image, progress, then four texts.
                                                        SummaryBinding summaryBinding = new SummaryBinding((CardView) summaryView, guideline, summaryImage, summaryProgress, caloriesText, exercisesText, minutesText, nameText);
                                                        View statusView = ViewBindings.findChildViewById(root, 2131362277);
                                                        if (statusView != null) {
                                                            StatusBinding status = StatusBinding.bind(statusView);
                                                            LinearLayout content = ViewBindings.findChildViewById(root, 2131362864);
                                                            if (content != null) {
                                                                if ((ProgressBar) ViewBindings.findChildViewById(root, 2131363154) != null) {
                                                                    // From this point the root's text 2131363552 becomes
                                                                    // the reported id, and TrainingBinding keeps it.
                                                                    missingSummaryId = 2131363552;
                                                                    TextView noItemsText = ViewBindings.findChildViewById(root, 2131363552);
                                                                    if (noItemsText != null) {
                                                                        return new TrainingHolder(new TrainingBinding((LinearLayout) root, header, summaryBinding, status, content, noItemsText));
                                                                    }
                                                                    break training;
                                                                }
                                                                missingSummaryId = 2131363154;
                                                                break training;
                                                            }
                                                            missingSummaryId = 2131362864;
                                                            break training;
                                                        }
                                                        missingSummaryId = 2131362277;
                                                        break training;
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                            throw new NullPointerException("Missing required view with ID: ".concat(summaryView.getResources().getResourceName(summaryViewMissingId)));
                        }
                    } else {
                        missingSummaryId = 2131362071;
                    }
                }
                // Covers a null header, a null summary (default id), and every break from inside
                // the block.
                throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(missingSummaryId)));
            }
            // The diet layout checks header, summary, status, content, progress bar, then texts
            // 2131363529 and 2131363551. Only 2131363529 reaches DietBinding.
            if (i == DiaryComponentEnum.DIET.getValue()) {
                View root = inflater.inflate(2131558472, parent, false);
                View headerView = ViewBindings.findChildViewById(root, 2131362091);
                if (headerView != null) {
                    TitleBinding header = TitleBinding.bind(headerView);
                    View summaryView = ViewBindings.findChildViewById(root, 2131362276);
                    if (summaryView != null) {
                        SummaryBinding summary = SummaryBinding.bind(summaryView);
                        View statusView = ViewBindings.findChildViewById(root, 2131362277);
                        if (statusView != null) {
                            StatusBinding status = StatusBinding.bind(statusView);
                            LinearLayout content = ViewBindings.findChildViewById(root, 2131362864);
                            if (content != null) {
                                if ((ProgressBar) ViewBindings.findChildViewById(root, 2131363154) != null) {
                                    // Set before the lookup, so a null text 2131363529 is reported
                                    // without another assignment.
                                    missingSummaryId = 2131363529;
                                    TextView editedText = ViewBindings.findChildViewById(root, 2131363529);
                                    if (editedText != null) {
                                        if ((TextView) ViewBindings.findChildViewById(root, 2131363551) != null) {
                                            return new DietHolder(new DietBinding((LinearLayout) root, header, summary, status, content, editedText));
                                        }
                                        missingSummaryId = 2131363551;
                                    }
                                } else {
                                    missingSummaryId = 2131363154;
                                }
                            } else {
                                missingSummaryId = 2131362864;
                            }
                        } else {
                            missingSummaryId = 2131362277;
                        }
                    }
                } else {
                    missingSummaryId = 2131362091;
                }
                // A null summary view reaches here with missingSummaryId still at its default of
                // 2131362276.
                throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(missingSummaryId)));
            }
            // The diary layout also requires frame 2131362559, which is checked for presence only
            // and never kept.
            if (i == DiaryComponentEnum.DIARY.getValue()) {
                View root = inflater.inflate(2131558484, parent, false);
                View statusView = ViewBindings.findChildViewById(root, 2131362277);
                if (statusView != null) {
                    StatusBinding status = StatusBinding.bind(statusView);
                    if ((FrameLayout) ViewBindings.findChildViewById(root, 2131362559) != null) {
                        View headerView = ViewBindings.findChildViewById(root, 2131362683);
                        if (headerView != null) {
                            TitleBinding header = TitleBinding.bind(headerView);
                            LinearLayout content = ViewBindings.findChildViewById(root, 2131362864);
                            if (content != null) {
                                if ((ProgressBar) ViewBindings.findChildViewById(root, 2131363154) != null) {
                                    // Only a null progress bar leaves missingProgressId at its
                                    // default of 2131363154.
                                    missingProgressId = 2131363246;
                                    RecyclerView recyclerView = ViewBindings.findChildViewById(root, 2131363246);
                                    if (recyclerView != null) {
                                        TextView noItemsText = ViewBindings.findChildViewById(root, 2131363551);
                                        if (noItemsText != null) {
                                            // DiaryBinding takes content first and root third,
                                            // which differs from the other bindings' order. Keep
                                            // that order if the constructor changes.
                                            return new DiaryHolder(new DiaryBinding(content, noItemsText, (ConstraintLayout) root, recyclerView, header, status));
                                        }
                                        missingProgressId = 2131363551;
                                    }
                                }
                            } else {
                                missingProgressId = 2131362864;
                            }
                        } else {
                            missingProgressId = 2131362683;
                        }
                    } else {
                        missingProgressId = 2131362559;
                    }
                } else {
                    missingProgressId = 2131362277;
                }
                throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(missingProgressId)));
            }
            // Chat keeps only the card and one image. The guidelines, second image and three texts
            // are checked for presence only.
            if (i == DiaryComponentEnum.CHAT.getValue()) {
                View root = inflater.inflate(2131558470, parent, false);
                // Each id is assigned just before its lookup, so a null result leaves that id as
                // the one reported.
                int chatMissingId = 2131362219;
                CardView cardView = ViewBindings.findChildViewById(root, 2131362219);
                if (cardView != null) {
                    chatMissingId = 2131362602;
                    if ((Guideline) ViewBindings.findChildViewById(root, 2131362602) != null) {
                        chatMissingId = 2131362605;
                        if ((Guideline) ViewBindings.findChildViewById(root, 2131362605) != null) {
                            chatMissingId = 2131362728;
                            ImageView professionalImage = ViewBindings.findChildViewById(root, 2131362728);
                            if (professionalImage != null) {
                                chatMissingId = 2131362739;
                                if ((ImageView) ViewBindings.findChildViewById(root, 2131362739) != null) {
                                    chatMissingId = 2131363480;
                                    if ((TextView) ViewBindings.findChildViewById(root, 2131363480) != null) {
                                        chatMissingId = 2131363481;
                                        if ((TextView) ViewBindings.findChildViewById(root, 2131363481) != null) {
                                            chatMissingId = 2131363482;
                                            if ((TextView) ViewBindings.findChildViewById(root, 2131363482) != null) {
                                                return new ChatHolder(new ChatBinding((LinearLayout) root, cardView, professionalImage));
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(chatMissingId)));
            }
            // The shop layout requires text 2131363770 but does not pass it to ShopBinding.
            if (i == DiaryComponentEnum.SHOP.getValue()) {
                View root = inflater.inflate(2131558479, parent, false);
                View headerView = ViewBindings.findChildViewById(root, 2131362177);
                if (headerView != null) {
                    TitleBinding header = TitleBinding.bind(headerView);
                    View statusView = ViewBindings.findChildViewById(root, 2131362277);
                    if (statusView != null) {
                        StatusBinding status = StatusBinding.bind(statusView);
                        if ((FrameLayout) ViewBindings.findChildViewById(root, 2131362559) != null) {
                            LinearLayout content = ViewBindings.findChildViewById(root, 2131362864);
                            if (content != null) {
                                if ((ProgressBar) ViewBindings.findChildViewById(root, 2131363154) != null) {
                                    // Set before the recycler lookup, then replaced before the
                                    // text lookup, so either failure names its own id.
                                    missingProgressId = 2131363233;
                                    RecyclerView recyclerView = ViewBindings.findChildViewById(root, 2131363233);
                                    if (recyclerView != null) {
                                        missingProgressId = 2131363770;
                                        if ((TextView) ViewBindings.findChildViewById(root, 2131363770) != null) {
                                            return new ShopHolder(new ShopBinding(content, (ConstraintLayout) root, recyclerView, header, status));
                                        }
                                    }
                                }
                            } else {
                                missingProgressId = 2131362864;
                            }
                        } else {
                            missingProgressId = 2131362559;
                        }
                    } else {
                        missingProgressId = 2131362277;
                    }
                } else {
                    missingProgressId = 2131362177;
                }
                throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(missingProgressId)));
            }
            // Rewards builds its view in code. No layout is inflated, so there are no id checks.
            if (i == DiaryComponentEnum.REWARDS.getValue()) {
                Context context = parent.getContext();
                holder = new RewardsHolder(new ComposeView(context));
            } else {
                throw new IllegalArgumentException("Unknown diary view type " + i);
            }
        }
        return holder;
    }

    /**
     * Item count. It has to match boundFlags, which was sized when the adapter was built.
     */
    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    /**
     * The view type of a position is its component value. h must compare against the same
     * DiaryComponentEnum values, or the holder cast fails.
     */
    @Override
    public final int getItemViewType(int i) {
        return this.items.get(i).getComponent().getValue();
    }

    /**
     * Binds the item at each position every time, so a recycled holder shows its new item.
     */
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        DiaryViewHolder diaryViewHolder = (DiaryViewHolder) holder;
        DiaryItem diaryItem = this.items.get(i);
        diaryViewHolder.bind(diaryItem);
        this.boundFlags.set(i, Boolean.TRUE);
    }

    /**
     * Forwards to the holder's onAttached hook, which is empty unless a subclass overrides it.
     */
    @Override
    public final void onViewRecycled(RecyclerView.ViewHolder holder) {
        DiaryViewHolder diaryViewHolder = (DiaryViewHolder) holder;
        diaryViewHolder.onAttached();
    }
}
