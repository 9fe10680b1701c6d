package net.quavaria.operator;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.Predicate;
import com.querydsl.core.types.dsl.CollectionExpressionBase;

import java.util.List;
import java.util.Optional;

import org.apache.commons.lang3.StringUtils;
import org.springframework.core.convert.ConversionService;

/**
 * 自定义 - size 操作 - 抽象类
 */
public abstract class SizeOperator extends BaseOperator {

    /**
     * 构造
     *
     * @param conversionService conversionService
     */
    public SizeOperator(ConversionService conversionService) {
        super(conversionService);
    }

    /**
     * 默认解析
     *
     * @param path      属性
     * @param arguments RSQL 参数
     * @param <T>       path 类型
     * @param <A>       path 中所指的具体类型
     * @return {@link Predicate} 接口对象
     */
    @Override
    public <T extends Path<A>, A> Predicate defaultEvaluate(T path, List<String> arguments) {
        // Only the first argument is read. A missing or empty one becomes -1. Non-numeric text
        // such as "abc" throws NumberFormatException from the Integer constructor.
        Integer size = arguments.stream()
                .findFirst()
                .filter(StringUtils::isNotEmpty)
                .map(Integer::new)
                .orElse(-1);
        // A null path, or one that is not a collection expression, yields an empty Optional
        // instead of a cast failure.
        Optional<CollectionExpressionBase> collectionExpression = Optional
                .ofNullable(path)
                .filter((it) -> CollectionExpressionBase.class.isAssignableFrom(it.getClass()))
                .map(CollectionExpressionBase.class::cast);
        return defaultEvaluate(collectionExpression, size);
    }

    /**
     * 高级逻辑 - 默认解析
     * @param collectionExpression 集合基类可选对象
     * @param size 欲判定 children 的 size
     * @return {@link Predicate} 接口对象
     */
    public abstract Predicate defaultEvaluate(Optional<CollectionExpressionBase> collectionExpression, Integer size);
}
