/*
 * A class loader for classes defined at run time. A fixed table of fastjson library types and
 * local types is answered from a static map, and every other name goes to the parent loader. By
 * default the parent is the thread context loader when it can see fastjson, else fastjson's own
 * loader. defineClassPublic turns bytecode into a class under this class's protection domain.
 * isExternalClass tells whether a class comes from outside this loader and its parents. Both
 * static values are set once in the static initializer, before any instance exists.
 */
package unnamed;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONAware;
import com.alibaba.fastjson.JSONReader;
import com.alibaba.fastjson.JSONStreamAware;
import com.alibaba.fastjson.JSONWriter;
import com.alibaba.fastjson.TypeReference;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.JSONPath;
import com.alibaba.fastjson.JSONPathException;
import com.alibaba.fastjson.parser.Feature;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.alibaba.fastjson.parser.deserializer.DefaultFieldDeserializer;
import com.alibaba.fastjson.parser.deserializer.ExtraTypeProvider;
import com.alibaba.fastjson.parser.deserializer.FieldDeserializer;
import com.alibaba.fastjson.parser.deserializer.JavaBeanDeserializer;
import com.alibaba.fastjson.util.FieldInfo;
import com.alibaba.fastjson.util.IOUtils;
import com.alibaba.fastjson.util.IdentityHashMap;
import com.alibaba.fastjson.util.JavaBeanInfo;
import com.alibaba.fastjson.util.ParameterizedTypeImpl;
import com.alibaba.fastjson.util.TypeUtils;

import java.security.AccessController;
import java.security.PrivilegedAction;
import java.security.ProtectionDomain;
import java.util.HashMap;
import java.util.Map;

public class ClassCacheLoader extends ClassLoader {
    
    // classes resolved directly instead of going through the parent loader
    private static Map<String, Class<?>> classCache = new HashMap<String, Class<?>>();
    private static ProtectionDomain protectionDomain;

    static {
        // Returning these exact Class objects makes defined classes link against the same library
        // types as the calling code, instead of copies from another loader.
        Class<?>[] classes = new Class<?>[]{
                JSON.class,
                JSONObject.class,
                JSONArray.class,
                JSONPath.class,
                JSONAware.class,
                JSONException.class,
                JSONPathException.class,
                JSONReader.class,
                JSONStreamAware.class,
                JSONWriter.class,
                TypeReference.class,
                FieldInfo.class,
                TypeUtils.class,
                IOUtils.class,
                IdentityHashMap.class,
                ParameterizedTypeImpl.class,
                JavaBeanInfo.class,
                com.alibaba.fastjson.serializer.ObjectSerializer.class,
                com.alibaba.fastjson.serializer.JavaBeanSerializer.class,
                com.alibaba.fastjson.serializer.SerializeFilterable.class,
                com.alibaba.fastjson.serializer.SerializeBeanInfo.class,
                com.alibaba.fastjson.serializer.JSONSerializer.class,
                com.alibaba.fastjson.serializer.SerializeWriter.class,
                com.alibaba.fastjson.serializer.SerializeFilter.class,
                com.alibaba.fastjson.serializer.Labels.class,
                com.alibaba.fastjson.serializer.LabelFilter.class,
                com.alibaba.fastjson.serializer.ContextValueFilter.class,
                com.alibaba.fastjson.serializer.AfterFilter.class,
                com.alibaba.fastjson.serializer.BeforeFilter.class,
                com.alibaba.fastjson.serializer.NameFilter.class,
                com.alibaba.fastjson.serializer.PropertyFilter.class,
                com.alibaba.fastjson.serializer.PropertyPreFilter.class,
                com.alibaba.fastjson.serializer.ValueFilter.class,
                SerializerFeature.class,
                com.alibaba.fastjson.serializer.ContextObjectSerializer.class,
                com.alibaba.fastjson.serializer.SerialContext.class,
                com.alibaba.fastjson.serializer.SerializeConfig.class,
                JavaBeanDeserializer.class,
                com.alibaba.fastjson.parser.ParserConfig.class,
                com.alibaba.fastjson.parser.DefaultJSONParser.class,
                com.alibaba.fastjson.parser.JSONLexer.class,
                com.alibaba.fastjson.parser.JSONLexerBase.class,
                com.alibaba.fastjson.parser.ParseContext.class,
                com.alibaba.fastjson.parser.JSONToken.class,
                com.alibaba.fastjson.parser.SymbolTable.class,
                Feature.class,
                com.alibaba.fastjson.parser.JSONScanner.class,
                com.alibaba.fastjson.parser.JSONReaderScanner.class,
                AutowiredTypeProvider.class,
                ObjectDeserializer.class,
                ExtraProcessor.class,
                com.alibaba.fastjson.parser.deserializer.ExtraProcessable.class,
                ExtraTypeProvider.class,
                com.alibaba.fastjson.serializer.BeanContext.class,
                FieldDeserializer.class,
                DefaultFieldDeserializer.class,
        };

        // The domain is read in a privileged block, so a security-manager check on
        // getProtectionDomain is made against this class's permissions rather than the caller's.
        protectionDomain = (ProtectionDomain) AccessController.doPrivileged(new PrivilegedAction<Object>() {
            @Override
            public Object run() {
                return ClassCacheLoader.class.getProtectionDomain();
            }
        });

        // Keys are binary class names, the same form that loadClass receives.
        for (Class<?> clazz : classes) {
            classCache.put(clazz.getName(), clazz);
        }
    }
    
    public ClassCacheLoader(){
        // The parent is chosen once, at construction, from the current thread's context loader.
        super(resolveClassLoader());
    }
    
    // prefers the context loader when it can see the library, else the library's own loader
    static ClassLoader resolveClassLoader() {
        ClassLoader contextLoader = Thread.currentThread().getContextClassLoader();
        if (contextLoader != null) {
            try {
                // Loading JSON by name tests whether the context loader can see fastjson. If that
                // throws, or there is no context loader, the loader that loaded JSON is used.
                contextLoader.loadClass(JSON.class.getName());
                return contextLoader;
            } catch (ClassNotFoundException e) {
            }
        }
        return JSON.class.getClassLoader();
    }
    
    public Class<?> defineClassPublic(String name, byte[] b, int off, int len) throws ClassFormatError {
        // Every defined class shares the one protection domain captured at class initialisation;
        // defining a name that this loader has already defined makes defineClass throw a
        // LinkageError.
        return defineClass(name, b, off, len, protectionDomain);
    }
    
    public boolean isExternalClass(Class<?> clazz) {
        ClassLoader classLoader = clazz.getClassLoader();
        // A null loader means the bootstrap loader, so core platform classes never count as
        // external.
        if (classLoader == null) {
            return false;
        }
        ClassLoader loader = this;
        // Walks from this loader up through its parents. For example, a class loaded by the parent
        // returns false, while one from an unrelated sibling loader reaches the end of the chain
        // and returns true.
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
        // A cache hit skips parent delegation and ignores the resolve flag.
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
     * Uses the given parent instead of resolveClassLoader; the static class cache is still checked
     * before it.
     */
    public ClassCacheLoader(ClassLoader parent) {
        super(parent);
    }
}
