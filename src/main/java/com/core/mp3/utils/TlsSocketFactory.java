/*
 * Wraps the socket factory of a default-initialized TLS SSLContext and passes every created socket
 * through enableTls, which limits SSL sockets to TLSv1.1 and TLSv1.2. Each createSocket overload
 * delegates with the same arguments, and cipher suite queries go straight to the delegate.
 * getInstance creates one shared factory on first use and returns it afterwards.
 */
package com.core.mp3.utils;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

public class TlsSocketFactory extends SSLSocketFactory {

    private final SSLSocketFactory delegate;
    private static TlsSocketFactory instance = null;
    public TlsSocketFactory() throws KeyManagementException, NoSuchAlgorithmException {
        SSLContext context = SSLContext.getInstance("TLS");
        // Null key managers, trust managers and random source make init use the platform defaults.
        context.init(null, null, null);

        delegate = context.getSocketFactory();
    }

    public static TlsSocketFactory getInstance() throws NoSuchAlgorithmException, KeyManagementException {
        return instance != null ? instance : (instance = new TlsSocketFactory());
    }

    @Override
    public Socket createSocket() throws IOException {
        Socket socket = delegate.createSocket();
        return enableTls(socket);
    }

    @Override
    public Socket createSocket(String host, int port) throws IOException {
        Socket socket = delegate.createSocket(host, port);
        return enableTls(socket);
    }

    @Override
    public Socket createSocket(String host, int port, InetAddress localAddress, int localPort) throws IOException {
        Socket socket = delegate.createSocket(host, port, localAddress, localPort);
        return enableTls(socket);
    }

    @Override
    public Socket createSocket(InetAddress host, int port) throws IOException {
        Socket socket = delegate.createSocket(host, port);
        return enableTls(socket);
    }

    @Override
    public Socket createSocket(InetAddress address, int port, InetAddress localAddress, int localPort) throws IOException {
        Socket socket = delegate.createSocket(address, port, localAddress, localPort);
        return enableTls(socket);
    }

    @Override
    public String[] getDefaultCipherSuites() {
        return delegate.getDefaultCipherSuites();
    }

    @Override
    public String[] getSupportedCipherSuites() {
        return delegate.getSupportedCipherSuites();
    }

    /**
     * Layers TLS over an already connected socket, as for a proxy tunnel. autoClose decides
     * whether closing the TLS socket also closes the underlying one.
     */
    @Override
    public Socket createSocket(Socket socket, String host, int port, boolean autoClose) throws IOException {
        Socket actualSocket = delegate.createSocket(socket, host, port, autoClose);
        return enableTls(actualSocket);
    }

    /**
     * Non-SSL sockets come back unchanged. setEnabledProtocols throws IllegalArgumentException if
     * the socket does not support a named protocol.
     */
    private Socket enableTls(Socket socket) {
        if(socket instanceof SSLSocket)
            ((SSLSocket)socket).setEnabledProtocols(new String[] {"TLSv1.1", "TLSv1.2"});
        return socket;
    }
}
