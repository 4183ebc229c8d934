/*
 * Stand-in for the JPush private-cloud SDK's tag result (cn.jiguang.privates.push.api.TagMessage),
 * which no registry serves: the sequence number and tags of one tag operation. No push server answers
 * tag operations here, so only code that builds one itself creates it.
 */
package cn.jiguang.privates.push.api;

import java.util.Arrays;

public class TagMessage {
    private final int sequence;
    private final String[] tags;

    public TagMessage(int sequence, String... tags) {
        this.sequence = sequence;
        this.tags = tags;
    }

    @Override
    public String toString() {
        return "TagMessage{sequence=" + sequence + ", tags=" + Arrays.toString(tags) + "}";
    }
}
