package app.core;

/** ModalBottomSheet as the reader's sheets call it (BottomSheet shows it), and its state. */
public final class Sheets {
    public static void modalSheet(Action2 onDismiss, Modifier modifier, Object sheetState, float maxWidth, Object shape, long containerColor, long contentColor,
            float tonalElevation, long scrimColor, Object dragHandle, Object windowInsets, Object properties, DragCallback content, Composer composer, int changed) {
        BottomSheet.show(onDismiss, modifier, 0L, sheetState, properties, shape, containerColor, tonalElevation, 0f, content, composer, changed);
    }

    /** The sheet's state: it is shown expanded, there is no partly expanded position here. */
    public static Object rememberSheetState(int changed, int defaults, Composer composer) {
        return BottomSheetPosition.Expanded;
    }
}
