package app.core;

import android.content.Context;
import android.os.ParcelFileDescriptor;

import cn.lanmelin.office.PdfLiteNative;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.text.NumberFormat;
import java.util.ArrayList;

/**
 * Background jobs of the viewers, chosen by the constructor. Kind 0 loads a PDF's outline through the
 * engine (nativeExtractOutlineFd: int entries, then per entry int level, int page or -1, int title
 * length, title UTF-8) and, back on the UI thread (invoke), keeps it in the Controller and hands the
 * outline items to the callback. An unreadable outline counts as none.
 */
public final class SearchTask implements Runnable, Action2 {
    public final int kind;
    public final Object owner;
    public final Context context;
    public final String path;
    public final Object callback;
    public final Object format;
    public Object result;

    public SearchTask(Context context, String path, Controller owner, ActivityTask callback, NumberFormat format, Controller controller) {
        this.kind = 0;
        this.owner = owner;
        this.context = context;
        this.path = path;
        this.callback = callback;
        this.format = format;
    }

    @Override
    public final void run() {
        Controller controller = (Controller) owner;
        ArrayList entries = new ArrayList<>();
        try {
            ParcelFileDescriptor descriptor = FileCacheUtils.openFileDescriptor2(context, path);
            byte[] bytes;
            try {
                bytes = PdfLiteNative.nativeExtractOutlineFd(descriptor.getFd());
            } finally {
                descriptor.close();
            }
            ByteBuffer buffer = ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN);
            for (int count = buffer.getInt(); count > 0; count--) {
                int level = buffer.getInt();
                int page = buffer.getInt();
                byte[] title = new byte[buffer.getInt()];
                buffer.get(title);
                // entries that lead nowhere are left out
                if (page >= 0) {
                    entries.add(new SearchMatch(new String(title, StandardCharsets.UTF_8), page, level));
                }
            }
        } catch (Throwable e) {
            ResultUtils.createFailure(e);
        }
        result = entries;
        controller.host.post(this);
    }

    @Override
    public final Object invoke() {
        Controller controller = (Controller) owner;
        controller.searchResults = (ArrayList) result;
        ((ActivityTask) callback).invoke(Controller.buildOutlineItems((NumberFormat) format, controller, (ArrayList) result));
        return UnitValue.INSTANCE;
    }
}
