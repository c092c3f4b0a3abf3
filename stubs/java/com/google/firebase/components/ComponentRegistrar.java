package com.google.firebase.components;

import java.util.List;

/** Stand-in for Firebase's component registrar interface (not served here): gives the components a library registers (app.core.ComponentSpec). */
public interface ComponentRegistrar {
    List getComponents();
}
