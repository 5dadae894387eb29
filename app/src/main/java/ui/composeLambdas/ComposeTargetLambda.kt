/*
 * Forwards stored arguments to one of five content composables, chosen by caseIndex, when Compose
 * invokes it. The constructors fill the same untyped target, source and callback slots in
 * different orders. renderContent casts them back to the types each composable needs, so the slot
 * layout must match the chosen case. Every branch passes containerColor and contentColor, sends
 * sizeA through updateChangedFlags and passes sizeB unchanged. The incoming int is never read, and
 * no skip check runs here.
 */
@file:Suppress("INVISIBLE_REFERENCE")

package ui.composeLambdas

import android.net.Uri
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.lifecycle.ViewModel
import components.CardItem
import components.ItemCard
import components.ListItem
import components.ListRow
import content.ContentBlock
import content.ContentItem
import content.MediaBlock
import content.TitledBlock
import kotlin.jvm.internal.Lambda

class ComposeTargetLambda : Lambda<Unit>, (Composer, Int) -> Unit {
    /**
     * 0 selects ItemCard, 1 ListRow, 2 MediaBlock and 3 TitledBlock; any other value goes to
     * ContentBlock.
     */
    val caseIndex: Int
    /**
     * Its cast depends on the case: CardItem in case 0, ListItem in case 1, Modifier in case 2 and
     * the last branch. Case 3 passes it on uncast.
     */
    val target: Any?
    val source: Any?
    val callback: Any?
    val containerColor: Long
    val contentColor: Long
    /**
     * Each branch ors 1 into it before updateChangedFlags, while sizeB goes through as given.
     */
    val sizeA: Int
    val sizeB: Int

    /**
     * This constructor always selects case 2, whose casts expect exactly Modifier, Uri and this
     * content lambda.
     */
    constructor(
        modifier: Modifier,
        uri: Uri,
        content: (Composer, Int) -> Unit,
        containerColor: Long,
        contentColor: Long,
        sizeA: Int,
        sizeB: Int
    ) : super(2) {
        caseIndex = 2
        target = modifier
        source = uri
        callback = content
        this.containerColor = containerColor
        this.contentColor = contentColor
        this.sizeA = sizeA
        this.sizeB = sizeB
    }

    /**
     * Stores the action as source and the Pair as callback, which is the layout case 3 reads. With
     * caseIndex 3 the ViewModel becomes TitledBlock's first argument.
     */
    constructor(
        owner: ViewModel,
        containerColor: Long,
        contentColor: Long,
        action: (Composer, Int) -> Unit,
        function: Pair<*, *>,
        sizeA: Int,
        sizeB: Int,
        caseIndex: Int
    ) : super(2) {
        this.caseIndex = caseIndex
        target = owner
        this.containerColor = containerColor
        this.contentColor = contentColor
        source = action
        callback = function
        this.sizeA = sizeA
        this.sizeB = sizeB
    }

    /**
     * Stores every slot exactly as given. The caller must supply the types the chosen case casts
     * to, or a ClassCastException surfaces during composition.
     */
    constructor(
        target: Any?,
        source: Any?,
        containerColor: Long,
        contentColor: Long,
        callback: Any?,
        sizeA: Int,
        sizeB: Int,
        caseIndex: Int
    ) : super(2) {
        this.caseIndex = caseIndex
        this.target = target
        this.source = source
        this.containerColor = containerColor
        this.contentColor = contentColor
        this.callback = callback
        this.sizeA = sizeA
        this.sizeB = sizeB
    }

    override fun invoke(p1: Composer, p2: Int) {
        renderContent(p1, p2)
    }

    fun renderContent(composer: Composer, ignored: Int) {
        when (caseIndex) {
            0 -> {
                // Here source must be a no-argument callback and callback a one-argument one.
                ItemCard(
                target as CardItem,
                containerColor,
                contentColor,
                source as () -> Unit,
                callback as (Any?) -> Unit,
                composer,
                updateChangedFlags(
                    sizeA or 1
                ),
                sizeB
            )
            }

            1 -> {
                // Here source and callback must both be no-argument callbacks.
                ListRow(target as ListItem, containerColor, contentColor, source as () -> Unit, callback as () -> Unit, composer, updateChangedFlags(sizeA or 1), sizeB)
            }

            2 -> {
                MediaBlock(
                target as Modifier,
                source as Uri,
                callback as (Composer, Int) -> Unit,
                containerColor,
                contentColor,
                composer,
                updateChangedFlags(sizeA or 1),
                sizeB
            )
            }
            3 -> {
                // target goes through untyped, so only source and callback are checked by cast.
                TitledBlock(
                target,
                source as (Composer, Int) -> Unit,
                containerColor,
                contentColor,
                callback as Pair<*, *>,
                composer,
                updateChangedFlags(sizeA or 1),
                sizeB
            )
            }
            else -> {
                // Reached for caseIndex 4 and any value outside 0 to 3. It needs a ContentItem as
                // source and a composable lambda as callback.
                ContentBlock(
                target as Modifier,
                source as ContentItem,
                containerColor,
                contentColor,
                callback as (Composer, Int) -> Unit,
                composer,
                updateChangedFlags(sizeA or 1),
                sizeB
            )
            }
        }
    }
}
