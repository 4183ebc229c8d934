/*
 * Tracks subscribed websocket channels in a concurrent sorted set. A channel enters the set when a
 * sub response has code 0. It leaves when an unsub response has code 0 or when unsubscribeAll
 * runs. onConnect stores the socket url and makes a new 16-character session id for each
 * connection.
 */
package app.socket.subscribe;

import io.garvotix.exchange.utils.Utils;

import java.util.Iterator;
import java.util.concurrent.ConcurrentSkipListSet;

import org.json.JSONException;
import org.json.JSONObject;

public class SubscriptionSocketHandler extends SocketHandler
{

    public SubscriptionSocketHandler()
    {
        channels = new ConcurrentSkipListSet();
    }

    public void onConnect(String socketUrl)
    {
        url = socketUrl;
        sessionId = Utils.getRandomString2(16);
    }

    /**
     * Every channel is removed from the set. An unsub message is sent only for channels whose name
     * has none of summary, bar or depth and is not futures-pricing-data, so those channels are
     * dropped from the set with no message.
     */
    public void unsubscribeAll()
    {
        if(!channels.isEmpty())
        {
            // The iterator of ConcurrentSkipListSet tolerates changes made during the loop, so
            // removing entries here throws no ConcurrentModificationException.
            for(Iterator iterator = channels.iterator(); iterator.hasNext();)
            {
                String channel = (String)iterator.next();
                if(!channel.contains("summary") && !channel.contains("bar") && !channel.contains("depth") && !channel.equals("futures-pricing-data"))
                {
                    JSONObject jsonobject = new JSONObject();
                    try
                    {
                        jsonobject.put("op", "unsub");
                        jsonobject.put("ch", channel);
                    }
                    catch(JSONException jsonexception)
                    {
                        jsonexception.printStackTrace();
                    }
                    send(jsonobject.toString());
                    iterator.remove();
                } else
                {
                    iterator.remove();
                }
            }

        }
    }

    /**
     * The first argument is the operation name and must be non-null. A missing code reads as -1,
     * so the set is left unchanged.
     */
    public void onResponse(String s, JSONObject jsonobject)
    {
        if(s.equals("sub"))
        {
            if(jsonobject.optInt("code", -1) == 0)
                channels.add(jsonobject.optString("ch"));
        } else
        if(s.equals("unsub"))
        {
            int code = jsonobject.optInt("code", -1);
            s = jsonobject.optString("ch");
            if(code == 0 && channels.contains(s))
                channels.remove(s);
        }
    }

    public final ConcurrentSkipListSet channels;
    public String url;
}
