/*
 * Builds the company selection screen from a CompanySelectionState. CompanySelectionScaffold
 * passes the state's fields down to a top bar and a pull-to-refresh company list. User actions go
 * back up through the lambdas it receives, so these composables keep no screen data of their own.
 * The top bar switches on isSearching between a search field with a back button and a search icon
 * with an overflow menu. The loading flag drives both the pull-refresh state and its indicator. A
 * non-null error is shown as a red, centred line above the list.
 */
@file:JvmName("CompanySelectionScreenKt")

package app.company

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import app.map.MapLayerFunction
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material.icons.filled.Search
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.fendefen.infield.R
import app.navigation.BackButton
import app.theme.ScreenBackground
import app.ui.ErrorMessage
import app.ui.LoadingAndErrorState
import app.ui.resolvePadding
import app.ui.attachments.showOverflowMenu
import app.ui.attachments.SearchView

/** One company row; its padding comes from the item's own itemPosition. */
@Composable
fun CompanyRow(item: CompanyItem) {
    // The name is resolved against the current Context, and a click calls item.onClicked.
    // Modifier.clip takes a Shape, so the result of resolvePadding(itemPosition) sets the outline
    // the surface is clipped to.
    ShowMessageWithAction(
        message = item.name.resolve(LocalContext.current),
        onActionClick = { item.onClicked() },
        modifier = Modifier.clip(resolvePadding(item.itemPosition)),
    )
}

/**
 * A text row that is clickable across its full width and at least row_min_height tall; text that
 * runs past the line limit ends in an ellipsis.
 */
@Composable
fun ShowMessageWithAction(
    message: String,
    onActionClick: () -> Unit,
    modifier: Modifier,
) {
    Surface(modifier = modifier) {
        // clickable comes before padding in the chain, so the padded area is also part of the
        // click target.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .defaultMinSize(minHeight = dimensionResource(R.dimen.row_min_height))
                .clickable { onActionClick() }
                .padding(horizontal = 16.dp, vertical = dimensionResource(R.dimen.row_vertical_padding)),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The line limit is read from an integer resource through the Context, so it can
            // differ by device configuration.
            Text(
                text = message,
                overflow = TextOverflow.Ellipsis,
                maxLines = LocalContext.current.resources.getInteger(R.integer.mission_title_max_lines),
            )
        }
    }
}

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun CompanyPullRefreshList(
    companies: List<CompanyItem>,
    loadingAndErrorState: LoadingAndErrorState,
    onRefresh: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Passing isLoading as refreshing keeps the indicator showing until the caller's state clears
    // the flag; a pull only calls onRefresh.
    val pullRefreshState = rememberPullRefreshState(
        refreshing = loadingAndErrorState.isLoading,
        onRefresh = onRefresh,
    )

    // pullRefresh sits on the outer Box, so a drag anywhere over the list reaches the state. The
    // indicator is declared after the Column, so it is drawn on top of the list.
    Box(
        modifier = modifier
            .background(ScreenBackground)
            .pullRefresh(pullRefreshState),
    ) {
        Column {
            // The when has no else branch, so it must cover every ErrorMessage case to compile.
            loadingAndErrorState.error?.let { error ->
                val messageId = when (error) {
                    is ErrorMessage.Network -> R.string.network_error
                    is ErrorMessage.Generic -> R.string.generic_error
                }
                Subtitle(title = stringResource(messageId))
            }

            val contentPadding = dimensionResource(R.dimen.screen_horizontal_padding)
            // PaddingValues with a single value applies the same padding to all four sides of the
            // list content.
            LazyColumn(
                modifier = Modifier.fillMaxSize(),
                contentPadding = PaddingValues(contentPadding),
            ) {
                // The rows are added by invoking a MapLayerFunction built from the companies list,
                // with this LazyListScope as its receiver.
                MapLayerFunction(6, companies).invoke(this)
            }
        }

        PullRefreshIndicator(
            refreshing = loadingAndErrorState.isLoading,
            state = pullRefreshState,
            modifier = Modifier.align(Alignment.TopCenter),
        )
    }
}

@Composable
fun CompanySelectionScaffold(
    state: CompanySelectionState,
    onSearchChanged: (String) -> Unit,
    onToggleSearch: () -> Unit,
    onGoBack: () -> Unit,
    onRefresh: () -> Unit,
    onClearError: () -> Unit,
) {
    // The inner padding the Scaffold gives the content slot is applied to the list, so the list
    // starts below the top bar.
    Scaffold(
        topBar = {
            CompanySelectionTopBar(
                onBackClick = onGoBack,
                searchFilter = state.searchFilter,
                onSearchFilterChanged = onSearchChanged,
                isSearching = state.isSearching,
                onToggleSearch = onToggleSearch,
                onOverflowMenuClick = onClearError,
            )
        },
        content = { padding ->
            CompanyPullRefreshList(
                companies = state.companies,
                loadingAndErrorState = state.loadingAndError,
                onRefresh = onRefresh,
                modifier = Modifier.padding(padding),
            )
        },
    )
}

@Composable
fun CompanySelectionTopBar(
    onBackClick: () -> Unit,
    searchFilter: String,
    onSearchFilterChanged: (String) -> Unit,
    isSearching: Boolean,
    onToggleSearch: () -> Unit,
    onOverflowMenuClick: () -> Unit,
) {
    TopAppBar(
        title = {
            Text(text = stringResource(R.string.companies_title))
        },
        // The back button is only shown while the search field is open.
        navigationIcon = if (isSearching) {
            { BackButton(onClick = onBackClick) }
        } else {
            // With a null navigationIcon, TopAppBar leaves out the navigation slot entirely.
            null
        },
        actions = {
            if (isSearching) {
                // While searching, the actions slot holds only the search field, with
                // companies_subtitle as its hint; the search icon and overflow menu are hidden.
                SearchView(
                    searchText = searchFilter,
                    onSearchValueChanged = onSearchFilterChanged,
                    hintText = stringResource(R.string.companies_subtitle),
                )
            } else {
                // Tapping the search icon only calls onToggleSearch; the caller's state must flip
                // isSearching for the bar to change.
                IconButton(onClick = { onToggleSearch() }) {
                    Icon(
                        imageVector = Icons.Default.Search,
                        contentDescription = null,
                    )
                }
                // The scaffold wires this menu entry to onClearError.
                showOverflowMenu {
                    OverflowMenuButton(onClick = onOverflowMenuClick)
                }
            }
        },
    )
}

@Composable
fun Subtitle(
    title: String,
) {
    // A minimum height of 48dp keeps the error line at a fixed size even when the text is short.
    Row(
        modifier = Modifier
            .heightIn(min = 48.dp)
            .padding(horizontal = 16.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = title,
            modifier = Modifier.fillMaxWidth(),
            color = MaterialTheme.colors.error,
            textAlign = TextAlign.Center,
        )
    }
}

@Composable
fun OverflowMenuButton(onClick: () -> Unit) {
    // The menu entry shows only a clear icon, with no text and no content description.
    DropdownMenuItem(onClick = onClick) {
        Icon(
            imageVector = Icons.Default.Clear,
            contentDescription = null,
        )
    }
}
