/*
 * Sends an HTTP POST of a parameter map to a URI by extending PostRequest. Before delegating to
 * the superclass, it passes the caller's headers through a freshly built HttpHeaders copy. A
 * static cookie list is stored and returned through the two accessors, and main posts a single
 * parameter and prints the response body.
 */
package com.quavivex.community.remoting;

import com.quavivex.base.remoed.ClientHttpResponse;
import com.quavivex.base.remoed.HttpHeaders;
import com.quavivex.base.remoed.PostRequest;

import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

public class HttpPostRequest extends PostRequest {
    /**
     * Static, so one list is shared by every instance. The setter stores the given reference as
     * is, and the getter hands back that same reference.
     */
    private static List<String> cookies;

    public HttpPostRequest(Map<String, ?> parameterHashMap, URI uri) {
        super(parameterHashMap, uri);
    }

    @Override
    public ClientHttpResponse executeInternal(HttpHeaders headers, byte[] bufferedOutput)
            throws IOException {
        // Copying into a new object means the superclass never receives the caller's HttpHeaders
        // instance, and a null argument yields an empty header set instead of a null.
        HttpHeaders temp = new HttpHeaders();
        if (headers != null) {
            for (String str : headers.getHeaders().keySet()) {
                temp.addHeader(str, headers.getHeaders().get(str));
            }
        }
        return super.executeInternal(temp, bufferedOutput);
    }

    public static List<String> getCookies() {
        return cookies;
    }

    public static void setCookies(List<String> cookies) {
        HttpPostRequest.cookies = cookies;
    }

    public static void main(String[] args) {
        try {
            Map<String, String> map = new HashMap<String, String>();
            map.put("AA", "AA");
            URI uri = new URI("http://svn.example:7080/et/ebusiness/ticketInfo.do");
            HttpPostRequest httpClient = new HttpPostRequest(map, uri);
            // Passing null headers is accepted because the override above replaces them with an
            // empty set. Any IOException or URISyntaxException is logged at SEVERE rather than
            // rethrown.
            ClientHttpResponse response = httpClient.executeInternal(null, null);

            System.out.println(response.getBodyAsString());
        } catch (IOException ex) {
            Logger.getLogger(HttpPostRequest.class.getName()).log(Level.SEVERE, null, ex);
        } catch (URISyntaxException ex) {
            Logger.getLogger(HttpPostRequest.class.getName()).log(Level.SEVERE, null, ex);
        }
    }
}
