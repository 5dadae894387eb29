package model

import android.view.View
import androidx.compose.material.Text
import androidx.compose.ui.platform.ComposeView
import binding.AssistantBinding
import binding.ChatBinding
import binding.DiaryBinding
import binding.DietBinding
import binding.HeaderBinding
import binding.ShopBinding
import binding.TrainingBinding
import binding.WeightBinding
import com.zalnerix.common.entities.uimodel.diary.DiaryComponentEnum

/** One row of the diary, as the backend sends it; [activity] is the booked activity a diary row opens. */
class DiaryItem(val component: DiaryComponentEnum, val title: String, val text: String?, val activity: DiaryActivityDetails?) {
    @Transient private var binding: Any? = null
    @Transient var onOpen: ((DiaryActivityState) -> Unit)? = null

    /** The row's views (a binding, or the ComposeView of the rewards row) that this item fills next. */
    fun attachBinding(binding: Any) {
        this.binding = binding
    }

    /** Fills the attached row with this item. */
    fun notifyBound() {
        when (val row = binding) {
            is HeaderBinding -> row.headerAssistant.text = title
            is AssistantBinding -> { row.summary.name.text = title; row.summary.calories.text = text }
            is WeightBinding -> { row.header.root.text = title; row.detail.values[0].text = text }
            is TrainingBinding -> { row.header.root.text = title; row.noItemsText.text = text }
            is DietBinding -> { row.header.root.text = title; row.editedText.text = text }
            is DiaryBinding -> {
                row.header.root.text = title
                row.noItemsText.text = text
                row.root.setOnClickListener(activity?.let { details -> View.OnClickListener { onOpen?.invoke(DiaryActivityState(details)) } })
            }
            is ShopBinding -> { row.header.root.text = title; row.status.root.text = text }
            is ChatBinding -> row.professionalImage.contentDescription = title
            is ComposeView -> row.setContent { Text(title) }
        }
    }
}
