/*
 * Static helpers that each pass their arguments straight to one Android platform constructor or
 * method, for credential actions, WebView tracing setup, WebView messages and RecyclerView style
 * attributes. They keep no state and can be called in any order.
 */
package androidx.tracing;

import android.app.slice.Slice;
import android.content.Context;
import android.content.res.TypedArray;
import android.service.credentials.Action;
import android.util.AttributeSet;
import android.webkit.TracingConfig;
import android.webkit.WebMessage;
import android.webkit.WebMessagePort;

import androidx.recyclerview.widget.RecyclerView;

public final class Trace$$ExternalSyntheticApiModelOutline0 {
    public static Action m(Slice slice) {
        return new Action(slice);
    }

    public static TracingConfig.Builder m() {
        return new TracingConfig.Builder();
    }

    public static WebMessage m(String data, WebMessagePort[] ports) {
        return new WebMessage(data, ports);
    }

    public static void m_3() {}

    /**
     * Passes all six arguments unchanged and in the same order to the view's own method.
     */
    public static void m(RecyclerView recyclerView, Context context, int[] styleable, AttributeSet attributeSet, TypedArray typedArray, int defStyleAttr, int defStyleRes) {
        recyclerView.saveAttributeDataForStyleable(context, styleable, attributeSet, typedArray, defStyleAttr, defStyleRes);
    }
}
