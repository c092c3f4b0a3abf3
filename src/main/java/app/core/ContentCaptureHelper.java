/*
 * Passes a list of view structures straight to a content capture session so that it records them
 * as having appeared.
 */
package app.core;

import android.view.ViewStructure;
import android.view.contentcapture.ContentCaptureSession;

import java.util.List;

public abstract class ContentCaptureHelper {


   public static void notifyViewsAppeared(ContentCaptureSession contentCaptureSession, List<ViewStructure> viewStructureList){
      contentCaptureSession.notifyViewsAppeared(viewStructureList);
   }


   }
