/*
 * Opens a slider link's URL in whatever app handles ACTION_VIEW, starting it from the owning
 * SliderAdapter's context.
 */
package app.adapter;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.data.storage.LinkInfo;

public class UrlClickListener implements View.OnClickListener
{
    public final SliderAdapter host;
    public final LinkInfo link;
    public UrlClickListener(SliderAdapter host, LinkInfo link)
    {
        this.host = host;
        this.link = link;
    }
    @Override
    public void onClick(View view)
    {
        // Any failure, such as no app being able to handle the URL, is swallowed, so the click
        // just does nothing.
        try
        {
            Intent in = new Intent(Intent.ACTION_VIEW, Uri.parse(link.url));
            host.context.startActivity(in);
        }
        catch(Exception ignored) {}
    }
}
