/*
 * A concrete listener with only the base auto-show behaviour, used as loadBanner's default.
 */
package unnamed

class DefaultAdLoadListener : AdWorkerLoader.AdLoadListener()
