package paging

/** The "load more" row of a paged list. */
enum class LoadMoreState { SHOW_MORE, LOADING, HIDDEN }
