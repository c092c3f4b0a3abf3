/*
 * One class implementing eight callback interfaces, with shared static instances told apart only
 * by kind. Most methods ignore kind and return fixed answers; arrange, createComponent and
 * toString switch on it. Static helpers read the debug.layout system property reflectively and
 * hand out a lazily created shared float array. Other methods compute a uniform fit scale, rebuild
 * a resume step, map an offset through a PositionMap, fetch GeneratedMessageLite message info and
 * wrap named components.
 */
package app.core;

import android.content.pm.PackageManager;
import android.content.pm.Signature;

import com.google.firebase.components.ComponentRegistrar;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Executor;

public class MultiTypeHelper implements Layout2, Rb, IndexSelector, ClassMessageProvider, ScaleRule, ComponentCreator, Arranger, Behavior {
    public static final MultiTypeHelper INSTANCE_ONE = new MultiTypeHelper(1);
    public static final MultiTypeHelper INSTANCE_TWO = new MultiTypeHelper(2);
    public static final MultiTypeHelper INSTANCE_THREE = new MultiTypeHelper(3);
    public static final MultiTypeHelper INSTANCE_FOUR = new MultiTypeHelper(4);
    public static final MultiTypeHelper INSTANCE_FIVE = new MultiTypeHelper(5);
    public static final MultiTypeHelper INSTANCE_SIX = new MultiTypeHelper(6);
    public static final MultiTypeHelper INSTANCE_SEVEN = new MultiTypeHelper(7);
    public static final MultiTypeHelper INSTANCE_EIGHT = new MultiTypeHelper(8);
    public static final MultiTypeHelper INSTANCE_NINE = new MultiTypeHelper(9);
    public static final MultiTypeHelper INSTANCE_TEN = new MultiTypeHelper(10);
    public static final MultiTypeHelper INSTANCE_ELEVEN = new MultiTypeHelper(11);
    public static final MultiTypeHelper INSTANCE_TWELVE = new MultiTypeHelper(12);
    public static final FloatSpec FLOAT_ZERO_SPEC = new FloatSpec(0);
    public static final FloatSpec FLOAT_ONE_SPEC = new FloatSpec(1);
    public static final FloatSpec FLOAT_TWO_SPEC = new FloatSpec(2);
    public static final FloatSpec FLOAT_THREE_SPEC = new FloatSpec(3);
    public static final MultiTypeHelper INSTANCE_FOURTEEN = new MultiTypeHelper(14);
    public static final MultiTypeHelper INSTANCE_FIFTEEN = new MultiTypeHelper(15);
    public static final MultiTypeHelper INSTANCE_SIXTEEN = new MultiTypeHelper(16);
    /**
     * kind matters only in arrange (20), createComponent (5) and toString (20, 21). The shared
     * instances use kinds 1 to 12 and 14 to 16.
     */
    public final int kind;

    public MultiTypeHelper(int kind) {
        this.kind = kind;
    }

    // Reads the "debug.layout" system property through reflection.
    public static final boolean isLayoutDebugEnabled() {
        Class<?> propertiesClass = ReflectionCache.systemPropertiesClass;
        try {
            // The class and its getBoolean method are looked up on the first call and cached in
            // ReflectionCache for later calls.
            if (ReflectionCache.systemPropertiesClass == null) {
                propertiesClass = Class.forName("android.os.SystemProperties");
                ReflectionCache.systemPropertiesClass = propertiesClass;
                ReflectionCache.getBooleanMethod = propertiesClass.getDeclaredMethod("getBoolean", String.class, Boolean.TYPE);
            }
            Method method = ReflectionCache.getBooleanMethod;
            // A missing method, a non-Boolean result or any reflection exception all yield false.
            Object result = method != null ? method.invoke(null, "debug.layout", Boolean.FALSE) : null;
            Boolean bool = result instanceof Boolean ? (Boolean) result : null;
            if (bool != null) {
                return bool.booleanValue();
            }
            return false;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Creates a zero-filled 91-element array on the first call and returns that same array on
     * every later call, so all callers share its contents.
     */
    public static final float[] getFloatCache() {
        float[] singletonFloatCache = FloatCacheHolder.cache;
        if (singletonFloatCache != null) {
            return singletonFloatCache;
        }
        float[] newCache = new float[91];
        FloatCacheHolder.cache = newCache;
        return newCache;
    }

    /**
     * floatValue, indexOf, color, provider, modifier and enabled return fixed values whatever the
     * kind: NaN, -1, ColorValue.unspecified, null, ModifierCompanion.instance and false.
     */
    @Override
    public float floatValue() {
        return Float.NaN;
    }

    @Override
    public int indexOf(Object obj) {
        return -1;
    }

    @Override
    public long color() {
        int i = ColorValue.defaultIndex;
        return ColorValue.unspecified;
    }

    @Override
    public long scaleFactor(long j, long j2) {
        // Takes the smaller of the width and height ratios of j2 to j and applies it to both axes,
        // which keeps the aspect ratio. For example, 200x100 into 100x100 gives min(0.5, 1.0) =
        // 0.5 for both.
        float min = Math.min(SizeUtils.width(j2) / SizeUtils.width(j), SizeUtils.height(j2) / SizeUtils.height(j));
        return BaseLayerView.packFloats(min, min);
    }

    @Override
    public Object consume(long j, ResumeStep resumeStep, Continuation continuation) {
        // A new ResumeStep keeps the owner and records j before its first step runs. A
        // COROUTINE_SUSPENDED marker is passed straight up so the caller suspends; otherwise the
        // call completes with UnitValue.INSTANCE.
        ResumeStep step = new ResumeStep(resumeStep.owner, continuation);
        step.value = j;
        UnitValue unitValue = UnitValue.INSTANCE;
        Object n = step.invokeSuspend(unitValue);
        if (n == SuspendState.COROUTINE_SUSPENDED) {
            return n;
        }
        return unitValue;
    }

    @Override
    public long mapOffset(long j, int i, LayoutHolder holder) {
        // The holder's layout must be a PositionMap, and j is mapped between its start and end.
        PositionMap map = (PositionMap) holder.layout;
        return new Event2(PositionMap.map(map, map.start, j, map.end)).value;
    }

    @Override
    public ReaderUtils provider() {
        return null;
    }

    @Override
    public Modifier modifier() {
        return ModifierCompanion.instance;
    }

    @Override
    public boolean supports(Class cls) {
        // Accepts exactly the classes createMessageInfo accepts: GeneratedMessageLite and its
        // subclasses.
        return GeneratedMessageLite.class.isAssignableFrom(cls);
    }

    @Override
    public void arrange(int width, Density2 scope, int[] iArr, int[] result) {
        // Kind 20 aligns the sizes to the end of width; every other kind aligns them to the start.
        switch (this.kind) {
            case 20:
                ArrangementUtils.alignEnd(width, iArr, result, false);
                return;
            default:
                ArrangementUtils.alignStart(iArr, result, false);
                return;
        }
    }

    @Override
    public boolean enabled() {
        return false;
    }

    @Override
    public Object createComponent(DependencyResolver container) {
        // Kind 5 wraps the Executor qualified by IoTag, and every other kind wraps the one
        // qualified by BackgroundTag. A null lookup fails the Checks call before anything is
        // wrapped.
        switch (this.kind) {
            case 5:
                Qualified qualified = new Qualified(IoTag.class, Executor.class);
                Object obj = container.get(qualified);
                Checks.expressionNotNull(obj, "c.get(Qualified.qualifie\u2026a, Executor::class.java))");
                return new ExecutorAdapter((Executor) obj);
            default:
                Qualified qualified2 = new Qualified(BackgroundTag.class, Executor.class);
                Object obj2 = container.get(qualified2);
                Checks.expressionNotNull(obj2, "c.get(Qualified.qualifie\u2026a, Executor::class.java))");
                return new ExecutorAdapter((Executor) obj2);
        }
    }

    public Signature[] getSignatures(PackageManager packageManager, String pkgName) throws PackageManager.NameNotFoundException {
        // Flag 64 is PackageManager.GET_SIGNATURES, so the signatures field is populated. An
        // unknown package raises NameNotFoundException to the caller.
        return packageManager.getPackageInfo(pkgName, 64).signatures;
    }

    @Override
    public RawMessageInfo createMessageInfo(Class cls) {
        // Only GeneratedMessageLite subclasses are accepted. Lookup failures are rethrown with the class name
        // attached.
        if (!GeneratedMessageLite.class.isAssignableFrom(cls)) {
            throw new IllegalArgumentException("Unsupported message type: ".concat(cls.getName()));
        }
        try {
            return (RawMessageInfo) GeneratedMessageLite.getDefaultInstance(cls.asSubclass(GeneratedMessageLite.class)).dynamicMethod(3);
        } catch (Exception e) {
            throw new RuntimeException("Unable to get message info for ".concat(cls.getName()), e);
        }
    }

    // Wraps every named component so that its factory goes through a NamedFactory.
    public List getComponentsList(ComponentRegistrar componentRegistrar) {
        ComponentSpec j;
        List<ComponentSpec> components = (List<ComponentSpec>) componentRegistrar.getComponents();
        ArrayList listResult = new ArrayList();
        for (ComponentSpec component : components) {
            String name = component.name;
            // Unnamed components are added as they are. Named ones are rebuilt with the same
            // fields but with a NamedFactory wrapping the original. The list keeps its order and
            // size.
            if (name != null) {
                NamedFactory task = new NamedFactory(name, 0, component);
                int i = component.kind;
                Set depClasses = component.events;
                Set deps = component.interfaces;
                Set depSet = component.dependencies;
                int type = component.mode;
                j = new ComponentSpec(name, deps, depSet, type, i, task, depClasses);
            } else {
                j = component;
            }
            listResult.add(j);
        }
        return listResult;
    }

    @Override
    public String toString() {
        // Kinds 20 and 21 match the end and start arrangements; other kinds fall back to
        // Object.toString.
        switch (this.kind) {
            case 20:
                return "Arrangement#Bottom";
            case 21:
                return "Arrangement#Top";
            default:
                return super.toString();
        }
    }
}
