/*
 * Sends GET requests to a web service and returns the response body as bytes, or null when the
 * status is not 200. fetchEncoded and fetchBytes run the payload through the shared PayloadCodec
 * and send the resulting text as the enc query parameter. fetchEncoded then reads the body as
 * UTF-8 text and returns codec.decode of it, while fetchBytes returns the body as received.
 * fetchPlain appends the payload after the question mark unchanged.
 */
package es.sydevik.enroscate.model;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class PartidaHttpClient {
	/**
	 * Shared by fetchEncoded and fetchBytes on this client.
	 */
	PayloadCodec codec = new PayloadCodec();

	
	public byte[] fetchEncoded(String webServiceUrl, String payload) throws IOException{
		// The encoded text is appended to the URL without URL-encoding, so toText's output has to
		// be usable inside a query string as it is.
		String codedPayload = PayloadCodec.toText(codec.encode(payload));
		byte[] dataByte = null;

		//localizacion del servicio y la query
		webServiceUrl = webServiceUrl+"?enc="+codedPayload;
        URL url = new URL(webServiceUrl);
        HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
        urlConnection.setRequestProperty("User-Agent","Mozilla/5.0 (Windows NT 6.1; WOW64) " +
        		"AppleWebKit/537.11 (KHTML, like Gecko) Chrome/23.0.1271.95 Safari/537.11");
        // Read timeout of 10000 ms. No connect timeout is set on this connection.
        urlConnection.setReadTimeout(10000 );
        urlConnection.connect();
        try {
            //respuesta del servicio 200 bien
            int response = urlConnection.getResponseCode();

            // Any other status, for example 404 or 500, leaves dataByte null, and that null is
            // what the caller receives.
            if(HttpURLConnection.HTTP_OK == response){
            	byte[] data = readBody(urlConnection);
                
                // codec.decode is given the body as UTF-8 text, not as raw bytes.
                String webServiceString = new String(data,"UTF-8");
                dataByte = codec.decode(webServiceString);
            }
        } finally {
            urlConnection.disconnect();
        }
		
		return dataByte;
	}
	
	
	/**
	 * Copies the response into memory in chunks of up to 4096 bytes until read() returns -1. A
	 * 10000-byte body that arrives in full chunks is read as 4096, 4096 and 1808 bytes.
	 */
	private byte[] readBody(HttpURLConnection urlConnection) throws IOException {
		InputStream in     = urlConnection.getInputStream();
		BufferedInputStream input = new BufferedInputStream(in);
		ByteArrayOutputStream os = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int count = input.read(buffer, 0, buffer.length);
        while(-1 != count) {
        	os.write(buffer, 0, count);
			count = input.read(buffer, 0, buffer.length);
        }
        byte[] data = os.toByteArray();
        os.close();
        input.close();
        in.close();
		return data;
	}
	
	/**
	 * Sends the same request as fetchEncoded but returns the raw body without calling
	 * codec.decode.
	 */
	public byte[] fetchBytes(String webServiceUrl, String payload) throws IOException{
		String codedPayload = PayloadCodec.toText(codec.encode(payload));
		byte[] dataByte = null;

		//localizacion del servicio y la query
		webServiceUrl = webServiceUrl+"?enc="+codedPayload;
        URL url = new URL(webServiceUrl);
        HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
        urlConnection.setRequestProperty("User-Agent","Mozilla/5.0 (Windows NT 6.1; WOW64) " +
        		"AppleWebKit/537.11 (KHTML, like Gecko) Chrome/23.0.1271.95 Safari/537.11");
        urlConnection.setReadTimeout(10000 );
        urlConnection.connect();
        try {
            //respuesta del servicio 200 bien
            int response = urlConnection.getResponseCode();

            if(HttpURLConnection.HTTP_OK == response){
        	
            	InputStream in     = urlConnection.getInputStream();
            	BufferedInputStream input = new BufferedInputStream(in);
                ByteArrayOutputStream os = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                int count = input.read(buffer, 0, buffer.length);
                while(-1 != count) {
                	os.write(buffer, 0, count);
                	count = input.read(buffer, 0, buffer.length);
                }
                
                dataByte = os.toByteArray();
                os.close();
                input.close();
                in.close();
            }
        } finally {
            urlConnection.disconnect();
        }
		
		return dataByte;
	}
	
	/**
	 * The payload goes into the URL unchanged: a base URL u with payload a=1&b=2 gives u?a=1&b=2.
	 * The payload must therefore already be valid query text.
	 */
	public byte[] fetchPlain(String webServiceUrl, String payload) throws IOException{
		byte[] dataByte = null;

		//localizacion del servicio y la query
		webServiceUrl = webServiceUrl+"?"+payload;
        URL url = new URL(webServiceUrl);
        HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
        urlConnection.setRequestProperty("User-Agent","Mozilla/5.0 (Windows NT 6.1; WOW64) " +
        		"AppleWebKit/537.11 (KHTML, like Gecko) Chrome/23.0.1271.95 Safari/537.11");
        urlConnection.setReadTimeout(10000 );
        urlConnection.connect();
        try {
            //respuesta del servicio 200 bien
            int response = urlConnection.getResponseCode();

            if(HttpURLConnection.HTTP_OK == response){
            	InputStream in     = urlConnection.getInputStream();
            	BufferedInputStream input = new BufferedInputStream(in);
                ByteArrayOutputStream os = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                int count = input.read(buffer, 0, buffer.length);
                while(-1 != count) {
                	os.write(buffer, 0, count);
                	count = input.read(buffer, 0, buffer.length);
                }
                dataByte = os.toByteArray();
                os.close();
                input.close();
                in.close();
            }
        } finally {
            urlConnection.disconnect();
        }
		
		return dataByte;
	}



}
