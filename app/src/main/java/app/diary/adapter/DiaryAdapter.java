/*
 * Builds one RecyclerView row per DiaryItem, choosing the row kind from the int value of the
 * item's component. getItemViewType returns that value, and onCreateViewHolder matches it against
 * DiaryComponentEnum values. It then inflates the matching layout, finds each required child view
 * and wraps them in a binding object and a holder, or throws a NullPointerException naming the
 * first missing id. onBindViewHolder hands each item to its holder's bind method and marks the
 * position in boundFlags, which is filled once in the constructor. onViewRecycled calls the
 * holder's onAttached hook, which RewardsHolder uses to dispose its composition.
 */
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

import com.Zaltalin.TgApp.R;
import com.zalnerix.common.entities.uimodel.diary.DiaryComponentEnum;
import com.zalnerix.commonfunctions.ui.HeaderAssistant;

import commonbinding.SummaryBinding;
import commonbinding.TitleBinding;
import commonbinding.WeightDetailBinding;

import model.DiaryItem;


import java.util.ArrayList;

public final class DiaryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    // Whether the item at each position has already been bound.
    public final ArrayList<Boolean> boundFlags;
    /**
     * The caller's list itself, not a copy: later changes to it change getItemCount and which item
     * each position binds, while boundFlags is filled only once, in the constructor.
     */
    public final ArrayList<DiaryItem> items;

    public DiaryAdapter(ArrayList<DiaryItem> arrayList) {
        this.items = arrayList;
        // One FALSE per item present now, so boundFlags.set(i) in onBindViewHolder finds an entry
        // for each of these positions; an empty list gives an empty flag list.
        this.boundFlags = new ArrayList<>();
        int size = arrayList.size();
        for (int i = 0; i < size; i++) {
            this.boundFlags.add(Boolean.FALSE);
        }
    }

    /**
     * Each branch looks up children in a fixed order and reports only the first that is null, so a
     * layout lacking several ids names just the earliest of them. REWARDS needs no layout, and a
     * value no branch matches throws IllegalArgumentException.
     */
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        // Every inflate below passes the parent with attachToRoot false, so the view gets layout
        // params from the parent while RecyclerView adds it to the parent itself.
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Only the HEADER and REWARDS branches assign holder and reach the single return at the
        // end; every other branch returns or throws inside its own block.
        DiaryViewHolder holder;
        if (i == DiaryComponentEnum.HEADER.getValue()) {
            View root = inflater.inflate(R.layout.diary_row_header, parent, false);
            // The header row's root is a FrameLayout whose one checked child is the
            // HeaderAssistant; the message turns the id into its full resource name through the
            // root's resources.
            HeaderAssistant headerAssistant = ViewBindings.findChildViewById(root, R.id.diary_header_assistant);
            if (headerAssistant == null) {
                throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.diary_header_assistant)));
            }
            holder = new HeaderHolder(new HeaderBinding((FrameLayout) root, headerAssistant));
        } else {
            // Ids reported when a required view is missing, unless a branch sets another one.
            int missingId = R.id.diary_text;
            // Default for the training and diet branches: when the summary view lookup is null
            // neither branch assigns this, so the message names R.id.diary_summary.
            int missingSummaryId = R.id.diary_summary;
            // Default for the diary and shop branches: a null progress bar leaves it unassigned in
            // both, so the message names R.id.diary_progress.
            int missingProgressId = R.id.diary_progress;
            // The assistant layout checks ids in this order: summary, content, progress bar, text.
            // When only the text is null, missingId keeps its default of R.id.diary_text.
            if (i == DiaryComponentEnum.ASSISTANT.getValue()) {
                View root = inflater.inflate(R.layout.diary_row_assistant, parent, false);
                View summaryView = ViewBindings.findChildViewById(root, R.id.diary_summary);
                if (summaryView != null) {
                    // The assistant row hands the summary's children to SummaryBinding.bind
                    // instead of checking them one by one here, as the training branch does.
                    SummaryBinding summary = SummaryBinding.bind(summaryView);
                    // The same LinearLayout root is passed twice to AssistantBinding, as its first
                    // and third arguments.
                    LinearLayout rootLayout = (LinearLayout) root;
                    LinearLayout content = ViewBindings.findChildViewById(root, R.id.diary_content);
                    if (content != null) {
                        // The progress bar and the text are checked for presence only;
                        // AssistantBinding receives neither of them.
                        if ((ProgressBar) ViewBindings.findChildViewById(root, R.id.diary_progress) != null) {
                            if ((TextView) ViewBindings.findChildViewById(root, R.id.diary_text) != null) {
                                return new AssistantHolder(new AssistantBinding(rootLayout, summary, rootLayout, content));
                            }
                        } else {
                            missingId = R.id.diary_progress;
                        }
                    } else {
                        missingId = R.id.diary_content;
                    }
                } else {
                    missingId = R.id.diary_summary;
                }
                // Every assistant failure ends here. Example: summary present but content null has
                // set missingId to R.id.diary_content.
                throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
            }
            // The weight row tracks two ids: weightMissingId for the root's own header, footer and
            // detail views, and detailMissingId for the children inside the detail view. Failures
            // inside the detail view throw using the detail view's resources.
            if (i == DiaryComponentEnum.WEIGHT.getValue()) {
                View root = inflater.inflate(R.layout.diary_row_weight, parent, false);
                // Each root-level lookup first sets weightMissingId to its own id, so a null
                // result is already named. For example, a null footer leaves
                // R.id.diary_weight_footer, which the copy into missingId after the block then
                // reports.
                int weightMissingId = R.id.diary_weight_header;
                View headerView = ViewBindings.findChildViewById(root, R.id.diary_weight_header);
                // Labeled block: break weight jumps past the copy of weightMissingId into
                // missingId, so failures after the detail binding keep whatever they put in
                // missingId.
                weight:
                {
                    if (headerView != null) {
                        TitleBinding header = TitleBinding.bind(headerView);
                        weightMissingId = R.id.diary_weight_footer;
                        View footerView = ViewBindings.findChildViewById(root, R.id.diary_weight_footer);
                        if (footerView != null) {
                            TitleBinding footer = TitleBinding.bind(footerView);
                            weightMissingId = R.id.diary_weight_detail;
                            View detailView = ViewBindings.findChildViewById(root, R.id.diary_weight_detail);
                            if (detailView != null) {
                                // Starts at the list id, so a null R.id.diary_weight_detail_list
                                // is reported by name; that list is checked for presence only and
                                // never passed on.
                                int detailMissingId = R.id.diary_weight_detail_list;
                                if ((LinearLayout) ViewBindings.findChildViewById(detailView, R.id.diary_weight_detail_list) != null) {
                                    detailMissingId = R.id.diary_weight_value_1;
                                    TextView detailText1 = ViewBindings.findChildViewById(detailView, R.id.diary_weight_value_1);
                                    if (detailText1 != null) {
                                        detailMissingId = R.id.diary_weight_value_2;
                                        TextView detailText2 = ViewBindings.findChildViewById(detailView, R.id.diary_weight_value_2);
                                        if (detailText2 != null) {
                                            detailMissingId = R.id.diary_weight_value_3;
                                            TextView detailText3 = ViewBindings.findChildViewById(detailView, R.id.diary_weight_value_3);
                                            if (detailText3 != null) {
                                                detailMissingId = R.id.diary_weight_value_4;
                                                TextView detailText4 = ViewBindings.findChildViewById(detailView, R.id.diary_weight_value_4);
                                                if (detailText4 != null) {
                                                    detailMissingId = R.id.diary_weight_value_5;
                                                    TextView detailText5 = ViewBindings.findChildViewById(detailView, R.id.diary_weight_value_5);
                                                    if (detailText5 != null) {
                                                        detailMissingId = R.id.diary_weight_value_6;
                                                        TextView detailText6 = ViewBindings.findChildViewById(detailView, R.id.diary_weight_value_6);
                                                        if (detailText6 != null) {
                                                            detailMissingId = R.id.diary_weight_value_7;
                                                            TextView detailText7 = ViewBindings.findChildViewById(detailView, R.id.diary_weight_value_7);
                                                            if (detailText7 != null) {
                                                                detailMissingId = R.id.diary_weight_value_8;
                                                                TextView detailText8 = ViewBindings.findChildViewById(detailView, R.id.diary_weight_value_8);
                                                                if (detailText8 != null) {
                                                                    detailMissingId = R.id.diary_weight_value_9;
                                                                    TextView detailText9 = ViewBindings.findChildViewById(detailView, R.id.diary_weight_value_9);
                                                                    if (detailText9 != null) {
                                                                        // Built only after all nine detail texts are
                                                                        // non-null. The arguments follow the detail lookup
                                                                        // order, R.id.diary_weight_value_1 to R.id.diary_weight_value_9.
                                                                        WeightDetailBinding weightDetailBinding = new WeightDetailBinding((FrameLayout) detailView, detailText1, detailText2, detailText3, detailText4, detailText5, detailText6, detailText7, detailText8, detailText9);
                                                                        // After the detail binding, the content, progress
                                                                        // bar and text lookups write missingId directly and
                                                                        // break; the progress bar and text are checked but
                                                                        // not kept.
                                                                        LinearLayout content = ViewBindings.findChildViewById(root, R.id.diary_content);
                                                                        if (content != null) {
                                                                            if ((ProgressBar) ViewBindings.findChildViewById(root, R.id.diary_progress) != null) {
                                                                                if ((TextView) ViewBindings.findChildViewById(root, R.id.diary_text) != null) {
                                                                                    // WeightBinding receives the root as a
                                                                                    // ConstraintLayout, both TitleBindings, the detail
                                                                                    // binding and the content layout.
                                                                                    return new WeightHolder(new WeightBinding((ConstraintLayout) root, header, footer, weightDetailBinding, content));
                                                                                }
                                                                                // A null text R.id.diary_text leaves missingId at its
                                                                                // default, so the message names R.id.diary_text.
                                                                                break weight;
                                                                            }
                                                                            // Example: content present but progress bar null
                                                                            // sets R.id.diary_progress here, and the break skips
                                                                            // the weightMissingId copy, so this id reaches the
                                                                            // throw.
                                                                            missingId = R.id.diary_progress;
                                                                            break weight;
                                                                        }
                                                                        missingId = R.id.diary_content;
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
                                // Any failure inside the detail view ends here, and
                                // detailMissingId was set before the failing lookup. For example,
                                // a null R.id.diary_weight_value_4 reports that id.
                                throw new NullPointerException("Missing required view with ID: ".concat(detailView.getResources().getResourceName(detailMissingId)));
                            }
                        }
                    }
                    // Reached only when the header, footer or detail view is null: leaving the
                    // nested ifs without a break copies the root-level id into missingId.
                    missingId = weightMissingId;
                }
                throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
            }
            // The training row checks the title, then builds the summary binding by hand from
            // seven children of the summary view, then checks status, content, progress bar and
            // the no-items text.
            if (i == DiaryComponentEnum.TRAINING.getValue()) {
                View root = inflater.inflate(R.layout.diary_row_training, parent, false);
                View headerView = ViewBindings.findChildViewById(root, R.id.diary_training_title);
                // Labeled block: every failure after the summary binding sets missingSummaryId and
                // breaks here, so they all share the root-level throw after the block.
                training:
                {
                    if (headerView != null) {
                        TitleBinding header = TitleBinding.bind(headerView);
                        View summaryView = ViewBindings.findChildViewById(root, R.id.diary_summary);
                        if (summaryView != null) {
                            // summaryViewMissingId follows the same set-before-lookup pattern
                            // inside the summary view. For example, a null
                            // R.id.diary_summary_minutes throws with that id, using the summary
                            // view's resources.
                            int summaryViewMissingId = R.id.diary_summary_guideline;
                            Guideline guideline = ViewBindings.findChildViewById(summaryView, R.id.diary_summary_guideline);
                            if (guideline != null) {
                                summaryViewMissingId = R.id.diary_summary_image;
                                AppCompatImageView summaryImage = ViewBindings.findChildViewById(summaryView, R.id.diary_summary_image);
                                if (summaryImage != null) {
                                    summaryViewMissingId = R.id.diary_summary_progress;
                                    ProgressBar summaryProgress = ViewBindings.findChildViewById(summaryView, R.id.diary_summary_progress);
                                    if (summaryProgress != null) {
                                        summaryViewMissingId = R.id.diary_summary_calories;
                                        TextView caloriesText = ViewBindings.findChildViewById(summaryView, R.id.diary_summary_calories);
                                        if (caloriesText != null) {
                                            summaryViewMissingId = R.id.diary_summary_exercises;
                                            TextView exercisesText = ViewBindings.findChildViewById(summaryView, R.id.diary_summary_exercises);
                                            if (exercisesText != null) {
                                                summaryViewMissingId = R.id.diary_summary_minutes;
                                                TextView minutesText = ViewBindings.findChildViewById(summaryView, R.id.diary_summary_minutes);
                                                if (minutesText != null) {
                                                    summaryViewMissingId = R.id.diary_summary_name;
                                                    TextView nameText = ViewBindings.findChildViewById(summaryView, R.id.diary_summary_name);
                                                    if (nameText != null) {
                                                        // The summary root is cast to CardView, and the
                                                        // children are passed in the order they were looked
                                                        // up.
                                                        SummaryBinding summaryBinding = new SummaryBinding((CardView) summaryView, guideline, summaryImage, summaryProgress, caloriesText, exercisesText, minutesText, nameText);
                                                        View statusView = ViewBindings.findChildViewById(root, R.id.diary_status);
                                                        if (statusView != null) {
                                                            StatusBinding status = StatusBinding.bind(statusView);
                                                            LinearLayout content = ViewBindings.findChildViewById(root, R.id.diary_content);
                                                            if (content != null) {
                                                                // The progress bar is required here but is not among
                                                                // the TrainingBinding arguments.
                                                                if ((ProgressBar) ViewBindings.findChildViewById(root, R.id.diary_progress) != null) {
                                                                    // From this point the root's text R.id.diary_training_no_items becomes
                                                                    // the reported id, and TrainingBinding keeps it.
                                                                    missingSummaryId = R.id.diary_training_no_items;
                                                                    TextView noItemsText = ViewBindings.findChildViewById(root, R.id.diary_training_no_items);
                                                                    if (noItemsText != null) {
                                                                        return new TrainingHolder(new TrainingBinding((LinearLayout) root, header, summaryBinding, status, content, noItemsText));
                                                                    }
                                                                    break training;
                                                                }
                                                                missingSummaryId = R.id.diary_progress;
                                                                break training;
                                                            }
                                                            missingSummaryId = R.id.diary_content;
                                                            break training;
                                                        }
                                                        missingSummaryId = R.id.diary_status;
                                                        break training;
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                            // Reached only from a null child inside the summary view; success and
                            // every later failure leave the summary block first, by return or
                            // break.
                            throw new NullPointerException("Missing required view with ID: ".concat(summaryView.getResources().getResourceName(summaryViewMissingId)));
                        }
                    } else {
                        // A null title is the only case that takes this else; a null summary view
                        // instead leaves missingSummaryId at its default.
                        missingSummaryId = R.id.diary_training_title;
                    }
                }
                // Example: title and summary present but status null sets R.id.diary_status and
                // breaks to this throw.
                throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(missingSummaryId)));
            }
            // The diet layout checks header, summary, status, content, progress bar, then texts
            // R.id.diary_diet_edited and R.id.diary_no_items. Only R.id.diary_diet_edited reaches DietBinding.
            if (i == DiaryComponentEnum.DIET.getValue()) {
                // Unlike the training row, the diet row binds its summary with SummaryBinding.bind
                // and checks none of the summary view's children here.
                View root = inflater.inflate(R.layout.diary_row_diet, parent, false);
                View headerView = ViewBindings.findChildViewById(root, R.id.diary_diet_title);
                if (headerView != null) {
                    TitleBinding header = TitleBinding.bind(headerView);
                    View summaryView = ViewBindings.findChildViewById(root, R.id.diary_summary);
                    if (summaryView != null) {
                        SummaryBinding summary = SummaryBinding.bind(summaryView);
                        View statusView = ViewBindings.findChildViewById(root, R.id.diary_status);
                        if (statusView != null) {
                            StatusBinding status = StatusBinding.bind(statusView);
                            LinearLayout content = ViewBindings.findChildViewById(root, R.id.diary_content);
                            if (content != null) {
                                // The progress bar and the R.id.diary_no_items text are checked
                                // for presence only.
                                if ((ProgressBar) ViewBindings.findChildViewById(root, R.id.diary_progress) != null) {
                                    // Set before the lookup, so a null text R.id.diary_diet_edited is reported
                                    // without another assignment.
                                    missingSummaryId = R.id.diary_diet_edited;
                                    TextView editedText = ViewBindings.findChildViewById(root, R.id.diary_diet_edited);
                                    if (editedText != null) {
                                        if ((TextView) ViewBindings.findChildViewById(root, R.id.diary_no_items) != null) {
                                            // DietBinding gets the root as a LinearLayout, the
                                            // header, summary, status, content and the edited
                                            // text.
                                            return new DietHolder(new DietBinding((LinearLayout) root, header, summary, status, content, editedText));
                                        }
                                        // Example: edited text present but no-items text null
                                        // replaces the preset R.id.diary_diet_edited with
                                        // R.id.diary_no_items.
                                        missingSummaryId = R.id.diary_no_items;
                                    }
                                } else {
                                    missingSummaryId = R.id.diary_progress;
                                }
                            } else {
                                missingSummaryId = R.id.diary_content;
                            }
                        } else {
                            missingSummaryId = R.id.diary_status;
                        }
                    }
                } else {
                    missingSummaryId = R.id.diary_diet_title;
                }
                // A null summary view reaches here with missingSummaryId still at its default of
                // R.id.diary_summary.
                throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(missingSummaryId)));
            }
            // The diary layout also requires frame R.id.diary_frame, which is checked for presence only
            // and never kept.
            if (i == DiaryComponentEnum.DIARY.getValue()) {
                // The diary row checks status first, then the frame, title, content, progress bar,
                // list and no-items text, in that order; the shop row instead starts with its
                // title.
                View root = inflater.inflate(R.layout.diary_row_diary, parent, false);
                View statusView = ViewBindings.findChildViewById(root, R.id.diary_status);
                if (statusView != null) {
                    StatusBinding status = StatusBinding.bind(statusView);
                    if ((FrameLayout) ViewBindings.findChildViewById(root, R.id.diary_frame) != null) {
                        View headerView = ViewBindings.findChildViewById(root, R.id.diary_diary_title);
                        if (headerView != null) {
                            TitleBinding header = TitleBinding.bind(headerView);
                            LinearLayout content = ViewBindings.findChildViewById(root, R.id.diary_content);
                            if (content != null) {
                                if ((ProgressBar) ViewBindings.findChildViewById(root, R.id.diary_progress) != null) {
                                    // Only a null progress bar leaves missingProgressId at its
                                    // default of R.id.diary_progress.
                                    missingProgressId = R.id.diary_diary_list;
                                    RecyclerView recyclerView = ViewBindings.findChildViewById(root, R.id.diary_diary_list);
                                    // A null list reaches the throw with R.id.diary_diary_list
                                    // from the assignment just before the lookup.
                                    if (recyclerView != null) {
                                        TextView noItemsText = ViewBindings.findChildViewById(root, R.id.diary_no_items);
                                        if (noItemsText != null) {
                                            // DiaryBinding takes its arguments in its own order:
                                            // content, the no-items text, the root as a
                                            // ConstraintLayout, the list, header and status.
                                            return new DiaryHolder(new DiaryBinding(content, noItemsText, (ConstraintLayout) root, recyclerView, header, status));
                                        }
                                        // Example: list present but no-items text null overwrites
                                        // R.id.diary_diary_list with R.id.diary_no_items.
                                        missingProgressId = R.id.diary_no_items;
                                    }
                                }
                            } else {
                                missingProgressId = R.id.diary_content;
                            }
                        } else {
                            missingProgressId = R.id.diary_diary_title;
                        }
                    } else {
                        missingProgressId = R.id.diary_frame;
                    }
                } else {
                    missingProgressId = R.id.diary_status;
                }
                throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(missingProgressId)));
            }
            // The chat row sets chatMissingId before every lookup, so a null view is reported by
            // its own id without any else branch. Only the card and the professional image reach
            // ChatBinding; the two guidelines, icon, name, role and message are checked for
            // presence only.
            if (i == DiaryComponentEnum.CHAT.getValue()) {
                View root = inflater.inflate(R.layout.diary_row_chat, parent, false);
                int chatMissingId = R.id.diary_chat_card;
                CardView cardView = ViewBindings.findChildViewById(root, R.id.diary_chat_card);
                if (cardView != null) {
                    chatMissingId = R.id.diary_chat_guideline_start;
                    if ((Guideline) ViewBindings.findChildViewById(root, R.id.diary_chat_guideline_start) != null) {
                        chatMissingId = R.id.diary_chat_guideline_end;
                        if ((Guideline) ViewBindings.findChildViewById(root, R.id.diary_chat_guideline_end) != null) {
                            chatMissingId = R.id.diary_chat_professional_image;
                            ImageView professionalImage = ViewBindings.findChildViewById(root, R.id.diary_chat_professional_image);
                            if (professionalImage != null) {
                                chatMissingId = R.id.diary_chat_icon;
                                if ((ImageView) ViewBindings.findChildViewById(root, R.id.diary_chat_icon) != null) {
                                    chatMissingId = R.id.diary_chat_name;
                                    if ((TextView) ViewBindings.findChildViewById(root, R.id.diary_chat_name) != null) {
                                        chatMissingId = R.id.diary_chat_role;
                                        if ((TextView) ViewBindings.findChildViewById(root, R.id.diary_chat_role) != null) {
                                            chatMissingId = R.id.diary_chat_message;
                                            if ((TextView) ViewBindings.findChildViewById(root, R.id.diary_chat_message) != null) {
                                                // The root is cast to LinearLayout for ChatBinding,
                                                // so a layout with another root type would throw
                                                // ClassCastException here.
                                                return new ChatHolder(new ChatBinding((LinearLayout) root, cardView, professionalImage));
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Example: name present but role null leaves chatMissingId at
                // R.id.diary_chat_role.
                throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(chatMissingId)));
            }
            // The shop layout requires text R.id.diary_shop_text but does not pass it to ShopBinding.
            if (i == DiaryComponentEnum.SHOP.getValue()) {
                // Checks title, status, frame, content, progress bar, list and text in that order;
                // the frame, progress bar and text are checked for presence only.
                View root = inflater.inflate(R.layout.diary_row_shop, parent, false);
                View headerView = ViewBindings.findChildViewById(root, R.id.diary_shop_title);
                if (headerView != null) {
                    TitleBinding header = TitleBinding.bind(headerView);
                    View statusView = ViewBindings.findChildViewById(root, R.id.diary_status);
                    if (statusView != null) {
                        StatusBinding status = StatusBinding.bind(statusView);
                        if ((FrameLayout) ViewBindings.findChildViewById(root, R.id.diary_frame) != null) {
                            LinearLayout content = ViewBindings.findChildViewById(root, R.id.diary_content);
                            if (content != null) {
                                if ((ProgressBar) ViewBindings.findChildViewById(root, R.id.diary_progress) != null) {
                                    // From here each id is set before its lookup, so a null list
                                    // or a null text is reported without an else branch.
                                    missingProgressId = R.id.diary_shop_list;
                                    RecyclerView recyclerView = ViewBindings.findChildViewById(root, R.id.diary_shop_list);
                                    if (recyclerView != null) {
                                        missingProgressId = R.id.diary_shop_text;
                                        if ((TextView) ViewBindings.findChildViewById(root, R.id.diary_shop_text) != null) {
                                            // ShopBinding gets the content first, then the root as
                                            // a ConstraintLayout, the list, header and status.
                                            return new ShopHolder(new ShopBinding(content, (ConstraintLayout) root, recyclerView, header, status));
                                        }
                                    }
                                }
                            } else {
                                missingProgressId = R.id.diary_content;
                            }
                        } else {
                            missingProgressId = R.id.diary_frame;
                        }
                    } else {
                        missingProgressId = R.id.diary_status;
                    }
                } else {
                    missingProgressId = R.id.diary_shop_title;
                }
                // Example: frame present but content null reports R.id.diary_content, while a null
                // progress bar keeps the default R.id.diary_progress.
                throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(missingProgressId)));
            }
            // The rewards row has no layout to inflate: a new ComposeView on the parent's context
            // is the whole item view, so no required view can be missing.
            if (i == DiaryComponentEnum.REWARDS.getValue()) {
                Context context = parent.getContext();
                holder = new RewardsHolder(new ComposeView(context));
            } else {
                // Reached for any type value that none of the branches above matches; the value
                // appears in the message.
                throw new IllegalArgumentException("Unknown diary view type " + i);
            }
        }
        return holder;
    }

    /**
     * Counts the shared items list at the time of the call, independent of boundFlags.
     */
    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    /**
     * Returns the raw int of the item's component, the same value onCreateViewHolder compares
     * against each constant's getValue().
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
        // The cast throws ClassCastException for any holder that does not extend DiaryViewHolder.
        DiaryViewHolder diaryViewHolder = (DiaryViewHolder) holder;
        DiaryItem diaryItem = this.items.get(i);
        diaryViewHolder.bind(diaryItem);
        // Marked only after bind returns, so an exception from bind leaves the flag as it was; set
        // needs boundFlags to have an entry at index i.
        this.boundFlags.set(i, Boolean.TRUE);
    }

    /**
     * Calls the onAttached hook on every recycled holder after the cast. The base hook does
     * nothing, while RewardsHolder disposes its composition there.
     */
    @Override
    public final void onViewRecycled(RecyclerView.ViewHolder holder) {
        DiaryViewHolder diaryViewHolder = (DiaryViewHolder) holder;
        diaryViewHolder.onAttached();
    }
}
