/*
 * Keeps the tickets list's header and footer as lambda values, so the same instance of each is
 * reused on every composition.
 */
package ticketsui

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.Zaltalin.TgApp.R

/** The tickets list's title and the space after its last row. */
object TicketsComposables {
    val header: @Composable LazyItemScope.() -> Unit = { Text(stringResource(R.string.tickets_title)) }
    val footer: @Composable LazyItemScope.() -> Unit = { Spacer(Modifier.height(16.dp)) }
}

/**
 * The tickets list uses the shop's product content type under its own name.
 */
typealias TicketContentType = shopui.ProductContentType
