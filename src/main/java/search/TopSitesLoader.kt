package search

import com.example.search.SearchActivity

/** Loads the cached top sites into the search page. */
class TopSitesLoader(val activity: SearchActivity)
