// Access helper, not library code: transport-runtime's SendRequest is package-private; this builds
// one for app.lanranex.SwitchTask.send and hands it to the public TransportRuntime.send.
package com.google.android.datatransport.runtime;

import com.google.android.datatransport.Encoding;
import com.google.android.datatransport.Event;
import com.google.android.datatransport.Transformer;
import com.google.android.datatransport.TransportScheduleCallback;

public final class SendRequestAccess {
    private SendRequestAccess() {}

    public static <T> void send(TransportRuntime runtime, TransportContext context, String transportName,
            Event<T> event, Encoding encoding, Transformer<T, byte[]> transformer, TransportScheduleCallback callback) {
        runtime.send(SendRequest.builder()
                .setTransportContext(context)
                .setTransportName(transportName)
                .setEvent(event, encoding, transformer)
                .build(), callback);
    }
}
