package net.quavaria.operator;

import com.querydsl.core.types.Visitor;
import com.querydsl.core.types.dsl.BeanPath;
import com.querydsl.core.types.dsl.BooleanPath;
import com.querydsl.core.types.dsl.DatePath;
import com.querydsl.core.types.dsl.DateTimePath;
import com.querydsl.core.types.dsl.EnumPath;
import com.querydsl.core.types.dsl.ListPath;
import com.querydsl.core.types.dsl.MapPath;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.SetPath;
import com.querydsl.core.types.dsl.SimpleExpression;
import com.querydsl.core.types.dsl.StringPath;
import com.querydsl.core.types.dsl.TimePath;

/**
 * Operator 代表这个节点上需要支持的操作
 *
 * @param <A> 操作需要的额外参数
 * @param <R> 操作返回的结果
 */
public interface Operator<A, R> extends Visitor<R, A> {

    /**
     * Java Bean 所对应的 Querydsl 中数据类型就是 BeanPath
     * 参考 {@link BeanPath}
     *
     * @param context   操作需要的额外参数
     * @param <Q>       Java Bean 通过 querydsl APT 生成的 QClass 的实际类型
     */
    <Q> R evaluate(BeanPath<Q> beanPath, A context);

    /**
     * Boolean 所对应的 Querydsl 中数据类型就是 BooleanPath
     * 参考 {@link BooleanPath}
     *
     * @param context     操作需要的额外参数
     */
    R evaluate(BooleanPath booleanPath, A context);

    /**
     * Set 所对应的 Querydsl 中数据类型就是 SetPath
     * 参考 {@link SetPath}
     *
     * @param context 操作需要的额外参数
     * @param <E>     Set 所维护的元素的类型
     * @param <Q>     元素的 SimpleExpression 结果
     */
    <E, Q extends SimpleExpression<? super E>> R evaluate(SetPath<E, Q> setPath, A context);

    /**
     * List 所对应的 Querydsl 中数据类型就是 ListPath
     * 参考 {@link ListPath}
     *
     * @param context  操作需要的额外参数
     * @param <E>      List 所维护的元素的类型
     * @param <Q>      元素的 SimpleExpression 结果
     */
    <E, Q extends SimpleExpression<? super E>> R evaluate(ListPath<E, Q> listPath, A context);

    /**
     * Map 所对应的 Querydsl 中数据类型就是 MapPath
     * 参考 {@link MapPath}
     *
     * @param context 操作需要的额外参数
     * @param <K>     Map 所维护的键的类型
     * @param <V>     Map 所维护的值的类型
     * @param <E>     元素的 SimpleExpression 结果
     */
    <K, V, E extends SimpleExpression<? super V>> R evaluate(MapPath<K, V, E> mapPath, A context);

    /**
     * Enum 类型对应的是 EnumPath
     * 参考 {@link EnumPath}
     *
     * @param context  操作需要的额外参数
     */
    <T extends Enum<T>> R evaluate(EnumPath<T> enumPath, A context);

    /**
     * {@link java.util.Date} 类型 对应的是 DateTimePath
     * 参考 {@link DateTimePath}
     *
     * @param context      操作需要的额外参数
     */
    <T extends Comparable> R evaluate(DateTimePath<T> dateTimePath, A context);

    /**
     * {@link java.time.LocalDate} 类型 对应的是 DatePath
     * 参考 {@link DatePath}
     *
     * @param context  操作需要的额外参数
     */
    <T extends Comparable> R evaluate(DatePath<T> datePath, A context);

    /**
     * {@link java.util.Date} &  {@link java.time.LocalTime} joda-time 类型 对应的是 Time
     * 参考 {@link TimePath}
     *
     * @param context  操作需要的额外参数
     */
    <T extends Comparable> R evaluate(TimePath<T> timePath, A context);

    /**
     * 数字对应的是 NumberExpression
     * 参考 {@link NumberPath}
     *
     * @param context    操作需要的额外参数
     */
    <T extends Number & Comparable<?>> R evaluate(final NumberPath<T> numberPath, A context);

    /**
     * String Path 对应的是 StringPath
     * 参考 {@link StringPath}
     *
     * @param context    操作需要的额外参数
     */
    R evaluate(StringPath stringPath, A context);
}
