/*
 * Parses one item comment from a JSON object into private fields whose getters are declared
 * native. Only the owner, id, comment text and creation time are kept; every other member is
 * skipped.
 */
package com.esri.core.portal;

import com.ali.fixHelper;
import com.esri.core.internal.util.JsonHelper;

import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.JsonToken;

/**
 * A comment associated with a {@link PortalItem}.
 * 
 */
public class PortalItemComment {

    // Registers the implementations of the native methods of this class.
    static {
        fixHelper.fixfunc(new int[]{18433, 18434, 18435, 18436, 18437, 18438, 18439, 18440});
    }

    /**
     * Returns null when the parser is not at an object start. The id member is stored as
     * commentId, created is read as a long, a repeated name overwrites the earlier value, and
     * unknown nested objects or arrays are skipped whole.
     */
    public static PortalItemComment fromJson(JsonParser parser) throws Exception {

        PortalItemComment comment = null;
        if (JsonHelper.isObjectStart(parser)) {

            comment = new PortalItemComment();

            parser.enable(JsonParser.Feature.ALLOW_UNQUOTED_CONTROL_CHARS);

            while (parser.nextToken() != JsonToken.END_OBJECT) {
                String fname = parser.getCurrentName();
                parser.nextToken();

                if (fname.equals("owner")) {
                    comment.owner = parser.getText();
                } else if (fname.equals("id")) {
                    comment.commentId = parser.getText();
                } else if (fname.equals("comment")) {
                    comment.comment = parser.getText();
                } else if (fname.equals("created")) {
                    comment.created = parser.getLongValue();
                }
                else {

                    parser.skipChildren();
                }
            }
        }
        return comment;
    }

    PortalItemComment() {
    }

    private String owner, commentId, comment;

    private long created;

    native public String getOwner();

    native public String getCommentId();

    native public String getComment();

    native public long getCreated();

    @Override
    native public String toString();

    @Override
    native public int hashCode();

    @Override
    native public boolean equals(Object other);

}
