package androidx.compose.foundation;

/** The focusable element used in non-touch mode. */
final class FocusableKt$FocusableInNonTouchModeElement$1 extends FocusableElement {
}
