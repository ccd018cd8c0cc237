/*
 * Stand-in for Google Play services' Wearable entry point (no reachable registry serves it). Its
 * NodeApi lists the live WearableListenerServices of this process as the connected nodes, and its
 * MessageApi delivers a message to the node it names, on the sender's thread.
 */
package com.google.android.gms.wearable;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;

import java.util.ArrayList;
import java.util.List;

public class Wearable {

    public static final Api API = new Api();

    public static final NodeApi NodeApi = new NodeApi() {
        @Override
        public PendingResult<GetConnectedNodesResult> getConnectedNodes(GoogleApiClient client) {
            final List<Node> nodes = new ArrayList<>();
            for (final WearableListenerService service : WearableListenerService.CONNECTED) {
                nodes.add(service::getNodeId);
            }
            return () -> () -> nodes;
        }
    };

    public static final MessageApi MessageApi = new MessageApi() {
        @Override
        public PendingResult<SendMessageResult> sendMessage(GoogleApiClient client, String nodeId,
                final String path, final byte[] data) {
            for (WearableListenerService service : WearableListenerService.CONNECTED) {
                if (service.getNodeId().equals(nodeId)) {
                    // Calls the receiver synchronously on the sender's thread; the library
                    // delivers asynchronously, on the receiving service's side.
                    service.onMessageReceived(new MessageEvent() {
                        @Override
                        public String getPath() {
                            return path;
                        }

                        @Override
                        public byte[] getData() {
                            return data;
                        }
                    });
                }
            }
            return () -> new SendMessageResult() {
            };
        }
    };
}
