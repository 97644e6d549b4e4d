package search

/** A site offered on the search page before anything is typed. */
class TopSite(val title: String, val url: String)
