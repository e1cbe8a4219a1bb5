// Stand-in for DSBridge's CompletionHandler: how a native method answers the page asynchronously.
package wendu.dsbridge

interface CompletionHandler<T> {
    fun complete(retValue: T?)
    fun complete()
    fun setProgressData(value: T?)
}
