package app.ui.shop

import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.res.stringResource
import com.Zaltalin.TgApp.R
import common.AppButton

/** The redeem confirmation, for code that holds an explicit composer: confirm and cancel buttons in the given colours. */
fun RedeemConfirmation(onConfirm: () -> Unit, onCancel: () -> Unit, containerColor: Long, contentColor: Long, composer: Composer, changed: Int) {
    composableLambdaInstance(-1129046204, true, @Composable {
        Row {
            AppButton(stringResource(R.string.confirm), containerColor, contentColor, onConfirm)
            AppButton(stringResource(R.string.cancel), containerColor, contentColor, onCancel)
        }
    }).invoke(composer, changed)
}
