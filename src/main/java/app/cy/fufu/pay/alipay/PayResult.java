package app.cy.fufu.pay.alipay;

/**
 * 支付宝支付结果
 * 解析 PayTask.pay 的返回串: resultStatus={..};memo={..};result={..}
 */
public class PayResult
{
	private final String resultStatus;
	private final String result;

	public PayResult(final String rawResult)
	{
		resultStatus = valueOf(rawResult, "resultStatus");
		result = valueOf(rawResult, "result");
	}

	/**
	 * <属性: 取 key={value} 中的 value, 无此项时为 null>
	 * value 到下一个 "};" 为止(最后一项到最后一个 "}"), 以容下 value 里的分号和括号
	 */
	private static String valueOf(final String rawResult, final String key)
	{
		if (rawResult == null)
			return null;

		final String prefix = key + "={";
		int start = rawResult.startsWith(prefix) ? 0 : rawResult.indexOf(";" + prefix);
		if (start < 0)
			return null;
		start = rawResult.indexOf(prefix, start) + prefix.length();

		int end = rawResult.indexOf("};", start);
		if (end < 0)
			end = rawResult.lastIndexOf('}');
		return end < start ? null : rawResult.substring(start, end);
	}

	public String getResultStatus()
	{
		return resultStatus;
	}

	public String getResult()
	{
		return result;
	}
}
