// Stand-in for DSBridge's DWebView, which no registry here serves. A page calls
// window._dsbridge.call("method", '{"data": ...}') to reach a registered object's @JavascriptInterface
// method; callHandler runs a page function with the given arguments.
package wendu.dsbridge

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.webkit.JavascriptInterface
import android.webkit.WebView
import org.json.JSONArray
import org.json.JSONObject

@SuppressLint("SetJavaScriptEnabled", "JavascriptInterface")
open class DWebView(context: Context?, attrs: AttributeSet?) : WebView(context!!, attrs) {
    private val objects = HashMap<String, Any>()

    init {
        settings.javaScriptEnabled = true
        addJavascriptInterface(Bridge(), "_dsbridge")
    }

    fun addJavascriptObject(obj: Any?, namespace: String?) {
        if (obj != null) objects[namespace ?: ""] = obj
    }

    fun callHandler(method: String, args: Array<Any?>?) {
        val list = JSONArray(args?.toList() ?: emptyList<Any?>()).toString()
        post { evaluateJavascript("$method.apply(null, $list)", null) }
    }

    private inner class Bridge {
        /**
         * [name] is "method" or "namespace.method"; the method takes the data, and optionally a
         * CompletionHandler that answers the page's callback named by "_dscbstub".
         */
        @JavascriptInterface
        fun call(name: String, argument: String?): String {
            val namespace = name.substringBeforeLast('.', "")
            val target = objects[namespace] ?: return ""
            val args = JSONObject(argument ?: "{}")
            val data = args.opt("data")
            val callback = args.optString("_dscbstub")
            val method = target.javaClass.methods.firstOrNull {
                it.name == name.substringAfterLast('.') && it.isAnnotationPresent(JavascriptInterface::class.java)
            } ?: return ""
            val result = if (method.parameterTypes.size == 2) method.invoke(target, data, object : CompletionHandler<Any> {
                override fun complete(retValue: Any?) = answer(callback, retValue)
                override fun complete() = answer(callback, null)
                override fun setProgressData(value: Any?) = answer(callback, value)
            }) else method.invoke(target, data)
            // The bare result is returned here. DSBridge itself answers with a JSON object holding
            // a code and the data.
            return result?.toString() ?: ""
        }
    }

    private fun answer(callback: String, value: Any?) {
        if (callback.isNotEmpty()) callHandler(callback, arrayOf(value))
    }
}
