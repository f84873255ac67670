/*
 * Stand-in for the outside library cn.velsaro.tool, which can't be had here: only the member this
 * project calls, handing the scan on to Spring's classpath scanning.
 */
package cn.velsaro.tool.core.util;

import java.lang.annotation.Annotation;
import java.util.LinkedHashSet;
import java.util.Set;

import org.springframework.beans.factory.config.BeanDefinition;
import org.springframework.context.annotation.ClassPathScanningCandidateComponentProvider;
import org.springframework.core.type.filter.AnnotationTypeFilter;
import org.springframework.util.ClassUtils;

public class ClassUtil {

    /**
     * The classes of the package and its subpackages that carry the annotation.
     */
    public static Set<Class<?>> scanPackageByAnnotation(String packageName, Class<? extends Annotation> annotation) {
        ClassPathScanningCandidateComponentProvider scanner = new ClassPathScanningCandidateComponentProvider(false);
        scanner.addIncludeFilter(new AnnotationTypeFilter(annotation));
        Set<Class<?>> classes = new LinkedHashSet<>();
        for (BeanDefinition definition : scanner.findCandidateComponents(packageName)) {
            classes.add(ClassUtils.resolveClassName(definition.getBeanClassName(), null));
        }
        return classes;
    }
}
