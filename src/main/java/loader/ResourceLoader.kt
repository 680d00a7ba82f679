package loader

import javax.inject.Inject

/**
 * Given to the intro screen for loading the UI texts; the intro screen loads them itself from
 * assets/resource.json, so nothing here is called.
 */
class ResourceLoader @Inject constructor()
