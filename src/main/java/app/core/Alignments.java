package app.core;

/** Shared constants; as a Policy, structural equality of state values. */
public class Alignments implements Policy {
    public static final Alignments structuralPolicy = new Alignments(0);
    public final int kind;

    public Alignments(int kind) {
        this.kind = kind;
    }

    @Override
    public boolean areEquivalent(Object a, Object b) {
        return Checks.areEqual(a, b);
    }

    /** Opens a recent document in its viewer: sheets and slides in their own, the rest in the reader. */
    public static void openDocument(android.app.Activity activity, FileEntry entry, String source, Object unused, int defaults) {
        String viewer = entry.type == DocFormat.EXCEL ? "ExcelViewerActivity" : entry.type == DocFormat.PPT ? "PptViewerActivity" : "DocumentReaderActivity";
        activity.startActivity(new android.content.Intent().setClassName(activity, "cn.lanmelin.office." + viewer)
                .putExtra("extra_file_path", entry.path).putExtra("extra_file_name", entry.name)
                .putExtra("extra_open_source", source == null ? "recent" : source)
                .putExtra("extra_file_ext", entry.ext.toLowerCase(java.util.Locale.ROOT)).putExtra("extra_doc_type", entry.type.name()));
    }
}
