package es.lordeza.mnsframework;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;

import org.simpleframework.xml.Serializer;
import org.simpleframework.xml.convert.AnnotationStrategy;
import org.simpleframework.xml.core.Persister;
import org.simpleframework.xml.strategy.Strategy;

public class XmlUtil {
	/**
	 * Used for decoding only; serialize converts bytes back with the platform default charset.
	 */
	private static final String CHARSET = "UTF-8";

	/**
	 * Method to serialize a object from its class to a string representing the
	 * object in XML format
	 * 
	 * @param source
	 *            Object to be serialized
	 * @return String representing the object in XML format
	 * @throws Exception
	 */
	public static String serialize(Object source) throws Exception {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		// create strategy annotation based
		Strategy strategy = new AnnotationStrategy();

		// create serializer with strategy
		Serializer serializer = new Persister(strategy);
		serializer.write(source, baos);

		// toString uses the platform default charset, which can differ from CHARSET for non-ASCII
		// content.
		return baos.toString();
	}

	/**
	 * Method to deserialize a string representing an object in XML format
	 * to an object of the given class
	 * 
	 * @param clazz
	 *            Class of the object to be deserialized
	 * @param source
	 *            String representing an object in XML format
	 * @return Object deserialized
	 * @throws UnsupportedEncodingException
	 * @throws Exception
	 */
	public static Object deserialize(Class<?> clazz, String source)
			throws UnsupportedEncodingException, Exception {
		// Defaults to non-strict mode, so XML elements without a matching field are tolerated.
		return deserialize(clazz, source, false);
	}

	/**
	 * Method to deserialize a string representing an object in XML format
	 * to an object of the given class
	 * 
	 * @param clazz
	 *            Class of the object to be deserialized
	 * @param source
	 *            String representing an object in XML format
	 * @param strict
	 *            with root mapping
	 * @return Object deserialized
	 * @throws UnsupportedEncodingException
	 * @throws Exception
	 */
	public static Object deserialize(Class<?> clazz, String source, boolean strict)
			throws UnsupportedEncodingException, Exception {
		InputStream bais = new ByteArrayInputStream(source.getBytes(CHARSET));
		// create strategy annotation based
		Strategy strategy = new AnnotationStrategy();

		// create serializer with strategy
		Serializer serializer = new Persister(strategy);
		// With strict true, every element and attribute must map to a field of clazz or read
		// throws.
		Object object = serializer.read(clazz, bais, strict);

		return object;
	}
	
	/**
	 * Unlike deserialize, this uses a plain Persister without AnnotationStrategy, so converter
	 * annotations on clazz are not applied.
	 */
	public static <T> T deserializeXMLResource(Class<T> clazz, String xmlName)
	{
		T object = null;

		Serializer serializer = new Persister();
		try {
			// A missing resource yields identifier 0, openRawResource throws, and null is returned
			// after printing the trace.
			int resourceID = MyApp.getAppContext().getResources().getIdentifier(xmlName, "raw", MyApp.getAppContext().getPackageName());
			try (InputStream inputStream = MyApp.getAppContext().getResources().openRawResource(resourceID)) {
				object = serializer.read(clazz, inputStream);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return object;
	}
}
