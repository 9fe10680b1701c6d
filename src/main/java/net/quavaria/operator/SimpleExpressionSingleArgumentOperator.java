package net.quavaria.operator;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.Predicate;
import com.querydsl.core.types.dsl.SimpleExpression;

import java.util.List;
import java.util.Optional;

import org.apache.commons.lang3.StringUtils;
import org.springframework.core.convert.ConversionService;

/**
 * 自定义 - 简单类型表达式单参数操作 - 抽象类
 */
public abstract class SimpleExpressionSingleArgumentOperator extends BaseOperator {

    /**
     * 构造
     *
     * @param conversionService 转换服务
     */
    public SimpleExpressionSingleArgumentOperator(ConversionService conversionService) {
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
        // Only the first RSQL argument is read. With no arguments or an empty first string the
        // Optional stays empty and convert is never called.
        Optional<A> firstArgument = arguments.stream()
                .findFirst()
                .filter(StringUtils::isNotEmpty)
                .map((it) -> convert(path , it));
        // A null path, or one that is not a SimpleExpression, yields an empty Optional rather than
        // failing the cast.
        Optional<SimpleExpression> simpleExpression = Optional
                .ofNullable(path)
                .filter((it) -> SimpleExpression.class.isAssignableFrom(it.getClass()))
                .map(SimpleExpression.class::cast);
        // Either Optional may be empty here, so subclasses must handle both cases.
        return defaultEvaluate(simpleExpression, firstArgument);
    }

    /**
     * 高级逻辑 - 默认解析
     * @param simpleExpression 简单类型表达式可选对象
     * @param firstArgument 第一个参数可选对象
     * @param <A> 第一个参数的具体类型
     * @return {@link Predicate} 接口对象
     */
    public abstract <A> Predicate defaultEvaluate(Optional<SimpleExpression> simpleExpression, Optional<A> firstArgument);
}
