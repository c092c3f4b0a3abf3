/*
 * Reads attribute values from a vector XML resource while recording which configuration changes
 * they depend on. Each load method checks that the named attribute is present in the parser. It
 * then reads the value from the TypedArray or falls back to a default, and ORs the array's
 * changing configurations into config. The pathBuilder starts with room for 64 floats. equals,
 * hashCode and toString look only at the parser and config.
 */
package app.core;

import android.content.res.Resources;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.util.Log;
import android.util.TypedValue;

public final class AndroidVectorParser {
    public final PathBuilder pathBuilder;
    public final XmlResourceParser xmlParser;
    public int config;

    public AndroidVectorParser(XmlResourceParser xmlParser) {
        this.xmlParser = xmlParser;
        config = 0;
        final PathBuilder pathBuilder = new PathBuilder();
        pathBuilder.values = new float[64];
        this.pathBuilder = pathBuilder;
    }

    public final ComplexColor loadComplexColor(TypedArray a, Resources.Theme theme, String requiredAttrName, int id) {
        if (MathUtil.hasAttribute(this.xmlParser, requiredAttrName)) {
            TypedValue result = new TypedValue();
            a.getValue(id, result);
            int type = result.type;
            // TypedValue types 28 to 31 are the color-integer range, so data already holds the
            // color; any other type is treated as a resource id to inflate.
            if (type < 28 || type > 31) {
                Resources res = a.getResources();
                int resId = a.getResourceId(id, 0);
                ComplexColor complexColor = null;
                try {
                    complexColor = ComplexColor.inflate(res, resId, theme);
                } catch (Exception e) {
                    // An inflation failure is logged and falls through to the color-0 default
                    // below instead of propagating.
                    Log.e("ComplexColorCompat", "Failed to inflate ComplexColor.", e);
                }
                if (complexColor != null) {
                    this.addConfig(a.getChangingConfigurations());
                    return complexColor;
                }
            } else {
                ComplexColor complexColor = new ComplexColor(result.data, null);
                this.addConfig(a.getChangingConfigurations());
                return complexColor;
            }
        }
        // Reached when the attribute is absent or inflation gave null; config is still updated on
        // this path.
        ComplexColor complexColor = new ComplexColor(0, null);
        this.addConfig(a.getChangingConfigurations());
        return complexColor;
    }

    public final float loadFloat(TypedArray a, String requiredAttrName, int id, float defValue) {
        if (MathUtil.hasAttribute(this.xmlParser, requiredAttrName)) {
            // The TypedArray's own default is defValue, so an attribute that is present but unset
            // still yields defValue.
            defValue = a.getFloat(id, defValue);
        }
        this.addConfig(a.getChangingConfigurations());
        return defValue;
    }

    public final void addConfig(int changingConfigurations) {
        // OR keeps every flag seen so far: adding 0x1 and then 0x4 leaves config at 0x5.
        this.config = changingConfigurations | this.config;
    }

    @Override
    public final boolean equals(Object object) {
        if(this != object) {
            if(object instanceof AndroidVectorParser) {
                AndroidVectorParser other = (AndroidVectorParser)object;
                return Checks.areEqual(this.xmlParser, other.xmlParser) && this.config == other.config;
            }

            return false;
        }

        return true;
    }

    @Override
    public final int hashCode() {
        // Combines only config and xmlParser, the same fields equals compares; pathBuilder plays
        // no part.
        return Integer.hashCode(this.config) + this.xmlParser.hashCode() * 0x1F;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("AndroidVectorParser(xmlParser=");
        builder.append(this.xmlParser);
        builder.append(", config=");
        builder.append(this.config);
        builder.append(')');
        return builder.toString();
    }
}
