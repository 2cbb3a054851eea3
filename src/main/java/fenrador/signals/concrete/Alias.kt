package fenrador.signals.concrete
