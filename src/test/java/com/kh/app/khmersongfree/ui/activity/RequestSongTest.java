/*
 * Fills RequestSongActivity's three fields and presses the request button twice. The first press,
 * with the singer empty, must set that field's error and send nothing. The second, with the form
 * complete, must reach the server, show the success toast, clear every field and leave the button
 * enabled.
 */
package com.kh.app.khmersongfree.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.kh.app.khmersongfree.AppTestBase;
import com.kh.app.khmersongfree.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

/** An empty field is refused with its error; a full form reaches the server, the success toast shows, the form clears. */
public class RequestSongTest extends AppTestBase {

    @Test
    public void emptyFieldIsRefusedAndFullFormIsStored() {
        RequestSongActivity form = Robolectric.buildActivity(RequestSongActivity.class).setup().get();
        EditText title = form.findViewById(R.id.edt_title);
        EditText singer = form.findViewById(R.id.edt_singer);
        EditText description = form.findViewById(R.id.edt_description);
        int before = server.calls().size();

        title.setText("Chet Pka");
        form.findViewById(R.id.btn_request).performClick();
        assertNull(title.getError());
        // The singer field's error text is the label_singer string. The filled title gets no
        // error, and the unchanged call count shows no request was sent.
        assertEquals(form.getString(R.string.label_singer), singer.getError().toString());
        assertEquals(before, server.calls().size());

        singer.setText("Sinn Sisamouth");
        description.setText("Please add it");
        form.findViewById(R.id.btn_request).performClick();
        // The reply arrives after the click returns, so the test polls for the toast.
        idleUntil("the reply", () -> ShadowToast.getLatestToast() != null);
        // The toast must match this exact success text.
        assertEquals("\u179f\u17c6\u1793\u17bc\u1798\u1796\u179a\u1794\u1791\u1785\u17c6\u179a\u17c0\u1784\u1791\u1791\u17bd\u179b\u1794\u17b6\u1793\u1787\u17c4\u1780\u1787\u17d0\u1799", ShadowToast.getTextOfLatestToast());
        // The server's first stored request holds the fields under music_title, singer_name and
        // description.
        Map<String, String> stored = server.songRequests().get(0);
        assertEquals("Chet Pka", stored.get("music_title"));
        assertEquals("Sinn Sisamouth", stored.get("singer_name"));
        assertEquals("Please add it", stored.get("description"));
        // An empty concatenation means all three fields were cleared.
        assertEquals("", title.getText().toString() + singer.getText() + description.getText());
        assertTrue(form.findViewById(R.id.btn_request).isEnabled());
    }
}
