package app.core;

import android.view.View;

import cn.lanmelin.office.PptViewerActivity;

/** A click on the playback page view runs the next build step or goes to the next slide. */
public final class SlideClickListener implements View.OnClickListener {
    public final PptViewerActivity owner;

    public SlideClickListener(PptViewerActivity owner, int id) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.advancePlayback();
    }
}
