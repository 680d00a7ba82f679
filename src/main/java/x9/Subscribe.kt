package x9

/**
 * Marks a method that receives events posted on the app's event bus (utils.FileInfoStore): one
 * parameter, the event's type.
 */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FUNCTION)
annotation class Subscribe
