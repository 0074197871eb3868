package unnamed;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.JSONPath;
import com.alibaba.fastjson.JSONPathException;
import com.alibaba.fastjson.parser.Feature;
import com.alibaba.fastjson.serializer.SerializerFeature;

import java.security.AccessController;
import java.security.PrivilegedAction;
import java.security.ProtectionDomain;
import java.util.HashMap;
import java.util.Map;

/**
 * A loader that serves a fixed set of library classes from a map before delegating to its parent.
 * It also exposes defineClass with this class's protection domain.
 */
public class ClassCacheLoader extends ClassLoader {
    
    // classes resolved directly instead of going through the parent loader
    private static Map<String, Class<?>> classCache = new HashMap<String, Class<?>>();
    private static ProtectionDomain protectionDomain;

    static {
        // Entries are keyed by getName. Names looked up through this loader therefore resolve to
        // these exact Class objects, not to copies from the parent.
        Class<?>[] classes = new Class<?>[]{
                com.alibaba.fastjson.a.class,
                JSONObject.class,
                JSONArray.class,
                JSONPath.class,
                com.alibaba.fastjson.b.class,
                JSONException.class,
                JSONPathException.class,
                com.alibaba.fastjson.d.class,
                com.alibaba.fastjson.e.class,
                com.alibaba.fastjson.g.class,
                com.alibaba.fastjson.h.class,
                FieldInfo.class,
                TypeUtils.class,
                IOUtils.class,
                IdentityHashMap.class,
                ParameterizedTypeImpl.class,
                JavaBeanInfo.class,
                com.alibaba.fastjson.serializer.q0.class,
                com.alibaba.fastjson.serializer.h0.class,
                com.alibaba.fastjson.serializer.z0.class,
                com.alibaba.fastjson.serializer.w0.class,
                com.alibaba.fastjson.serializer.g0.class,
                com.alibaba.fastjson.serializer.a1.class,
                com.alibaba.fastjson.serializer.y0.class,
                com.alibaba.fastjson.serializer.j0.class,
                com.alibaba.fastjson.serializer.i0.class,
                com.alibaba.fastjson.serializer.u.class,
                com.alibaba.fastjson.serializer.c.class,
                com.alibaba.fastjson.serializer.k.class,
                com.alibaba.fastjson.serializer.o0.class,
                com.alibaba.fastjson.serializer.s0.class,
                com.alibaba.fastjson.serializer.t0.class,
                com.alibaba.fastjson.serializer.d1.class,
                SerializerFeature.class,
                com.alibaba.fastjson.serializer.t.class,
                com.alibaba.fastjson.serializer.v0.class,
                com.alibaba.fastjson.serializer.x0.class,
                JavaBeanDeserializer.class,
                com.alibaba.fastjson.parser.h.class,
                com.alibaba.fastjson.parser.a.class,
                com.alibaba.fastjson.parser.b.class,
                com.alibaba.fastjson.parser.c.class,
                com.alibaba.fastjson.parser.g.class,
                com.alibaba.fastjson.parser.f.class,
                com.alibaba.fastjson.parser.i.class,
                Feature.class,
                com.alibaba.fastjson.parser.e.class,
                com.alibaba.fastjson.parser.d.class,
                AutowiredTypeProvider.class,
                ObjectDeserializer.class,
                ExtraProcessor.class,
                BeanContext.class,
                ExtraTypeProvider.class,
                com.alibaba.fastjson.serializer.j.class,
                FieldDeserializer.class,
                DefaultFieldDeserializer.class,
        };

        // The domain is read once in a privileged block, so the lookup does not depend on the
        // permissions of whichever caller first loads this class.
        protectionDomain = (ProtectionDomain) AccessController.doPrivileged(new PrivilegedAction<Object>() {
            @Override
            public Object run() {
                return ClassCacheLoader.class.getProtectionDomain();
            }
        });

        for (Class<?> clazz : classes) {
            classCache.put(clazz.getName(), clazz);
        }
    }
    
    public ClassCacheLoader(){
        super(resolveClassLoader());
    }
    
    // prefers the context loader when it can see the library, else the library's own loader
    static ClassLoader resolveClassLoader() {
        ClassLoader contextLoader = Thread.currentThread().getContextClassLoader();
        if (contextLoader != null) {
            try {
                // This is a probe load. If it throws ClassNotFoundException, the library's own
                // loader is used instead.
                contextLoader.loadClass(com.alibaba.fastjson.a.class.getName());
                return contextLoader;
            } catch (ClassNotFoundException e) {
            }
        }
        return com.alibaba.fastjson.a.class.getClassLoader();
    }
    
    public Class<?> defineClassPublic(String name, byte[] b, int off, int len) throws ClassFormatError {
        // Every class defined here receives this loader class's protection domain.
        return defineClass(name, b, off, len, protectionDomain);
    }
    
    /**
     * Returns false for classes with a null loader and for classes loaded by this loader or any of
     * its ancestors. Returns true otherwise.
     */
    public boolean isExternalClass(Class<?> clazz) {
        ClassLoader classLoader = clazz.getClassLoader();
        if (classLoader == null) {
            return false;
        }
        ClassLoader loader = this;
        while (loader != null) {
            if (loader == classLoader) {
                return false;
            }
            
            loader = loader.getParent();
        }
        return true;
    }
    
    @Override
    protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
        // A cache hit skips parent delegation, and the resolve flag is not applied to it.
        Class<?> clazz = classCache.get(name);
        if (clazz != null) {
            return clazz;
        }
        
        try {
            return super.loadClass(name, resolve);
        } catch (ClassNotFoundException e) {
            throw e;
        }
    }
 
    /**
     * The parent comes from the caller, but the cache is still consulted first.
     */
    public ClassCacheLoader(ClassLoader parent) {
        super(parent);
    }
}
