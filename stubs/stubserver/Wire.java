// Stand-in for the app's server (see StubServer): the wire encoding of encoded data fields, the
// same plain one the app's DataUtils reads (Base64 of the UTF-8 JSON).
package stubserver;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

class Wire {
    static String encode(String json) {
        return Base64.getEncoder().encodeToString(json.getBytes(StandardCharsets.UTF_8));
    }
}
