/*
 * Renders one ticket row of a lazy list as the ticket's name. It implements the lazy item content
 * function type, so index must be a valid position in tickets.
 */
package ticketlist

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import tickets.Ticket
import tickets.TicketsViewModel

/** The row of the ticket at the given index. */
class TicketItemContent(private val tickets: List<Ticket>, val variant: Int, val viewModel: TicketsViewModel) :
    (LazyItemScope, Int, Composer, Int) -> Unit {
    override fun invoke(scope: LazyItemScope, index: Int, composer: Composer, changed: Int) {
        // Wraps the row in a composable lambda with a fixed key and runs it in the given composer.
        composableLambdaInstance(-632812322, true, @Composable { Text(tickets[index].name) }).invoke(composer, 0)
    }
}
